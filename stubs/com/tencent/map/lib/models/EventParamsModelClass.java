/*
 * Stand-in for the map SDK's event-parameter models: the payload of an overlay click event.
 */
package com.tencent.map.lib.models;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class EventParamsModelClass {

    public static final class ClickEventParams {
        public final String overlayId;
        public final LatLng latLng;
        public final String tag;
        public final String accurateTag;

        public ClickEventParams(String overlayId, LatLng latLng, String tag, String accurateTag) {
            this.overlayId = overlayId;
            this.latLng = latLng;
            this.tag = tag;
            this.accurateTag = accurateTag;
        }
    }
}
