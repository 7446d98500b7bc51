/*
 * Stand-in for the map SDK's VectorOverlay: only its click-listener contract, which the SDK calls
 * with the tapped position and the tags of the tapped element.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public interface VectorOverlay {

    interface OnVectorOverlayClickListener {
        void onClicked(LatLng latLng, String tag, String accurateTag);
    }
}
