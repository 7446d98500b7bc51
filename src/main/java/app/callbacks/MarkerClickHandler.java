package app.callbacks;

import android.content.Context;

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

    public MarkerClickHandler(Object obj, Object obj2) {
        this.holder = obj;
        this.context = obj2;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            JalderelMapView holderClick = (JalderelMapView) this.holder;
            Context context = (Context) this.context;
            String title = marker.getTitle();
            if (title.length() == 0) {
                marker.setAnimation(holderClick.getScaleUp());
                marker.setAnimation(holderClick.getScaleDown());
                marker.startAnimation();
                holderClick.performHapticFeedback(3);
                JSONObject event = new JSONObject();
                event.put("index", marker.getTag());
                RenderUtils.postNotifyEvent(context, "click", event);
            }
            return true;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void onResult(boolean z, String str, String str2) {
        ((DuidFetcher) this.holder).onVendorResult((Streams.Callback) this.context, z, str, str2);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
