/*
 * Acts as both a map marker click listener and a vendor ID callback, and the two fields hold
 * different objects depending on the use. For marker clicks, holder is the map view and context is
 * an Android Context. For vendor results, holder is a DuidFetcher and context is the
 * Streams.Callback that receives the result.
 */
package app.callbacks;

import android.content.Context;
import android.view.HapticFeedbackConstants;

import app.map.JalderelMapView;
import app.render.RenderUtils;

import com.tencent.gaya.foundation.internal.DuidFetcher;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tmsqmsp.oaid2.IVendorCallback;

import org.json.JSONObject;

public final class MarkerClickHandler implements IVendorCallback, TencentMap.OnMarkerClickListener {
    public final Object context;
    public final Object holder;

    public MarkerClickHandler(Object holder, Object context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            JalderelMapView mapView = (JalderelMapView) this.holder;
            Context context = (Context) this.context;
            String title = marker.getTitle();
            // Only markers with an empty title animate, give haptic feedback and post a click
            // event with the marker's tag as index. A null title throws NullPointerException,
            // which the catch passes on.
            if (title.length() == 0) {
                marker.setAnimation(mapView.getScaleUp());
                marker.setAnimation(mapView.getScaleDown());
                marker.startAnimation();
                mapView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                JSONObject event = new JSONObject();
                event.put("index", marker.getTag());
                RenderUtils.postNotifyEvent(context, "click", event);
            }
            // Returns true for every marker, whether or not it has a title.
            return true;
        } catch (Throwable error) {
            // Passes on whatever was thrown, checked exceptions such as JSONException from put
            // included, without wrapping them.
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void onResult(boolean supported, String id, String otherId) {
        ((DuidFetcher) this.holder).onVendorResult((Streams.Callback) this.context, supported, id, otherId);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is inferred as an unchecked type at the call site, the original throwable
        // propagates unchanged. The RuntimeException return type only lets callers write throw in
        // front of the call.
        throw (T) thrown;
    }
}
