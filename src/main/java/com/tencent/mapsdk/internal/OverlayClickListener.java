/*
 * Turns a vector overlay click into a host event. It packs the host's overlay id, the clicked
 * LatLng, tag and accurateTag into a ClickEventParams, serializes it to JSON with JsonUtils, and
 * dispatches it to the same host under the name onClickEvent.
 */
package com.tencent.mapsdk.internal;

import com.tencent.gaya.framework.tools.JsonUtils;
import com.tencent.map.lib.models.EventParamsModelClass;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;

public final class OverlayClickListener implements
        VectorOverlay.OnVectorOverlayClickListener {

    /**
     * 宿主
     */
    public final OverlayHost owner;

    public OverlayClickListener(OverlayHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onClicked(LatLng latLng, String tag, String accurateTag) {
        // The payload is a JSON string rather than the model object, so the receiver of
        // dispatchEvent gets plain text.
        String json = JsonUtils.modelToJsonString(
                new EventParamsModelClass.ClickEventParams(
                        owner.getOverlayId(), latLng, tag, accurateTag));
        owner.dispatchEvent("onClickEvent", json);
    }
}
