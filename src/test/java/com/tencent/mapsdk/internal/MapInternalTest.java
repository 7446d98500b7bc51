/*
 * The first test checks that LogFacade drops lines while no logger is set. Once the map business
 * is started with a logger callback and the map SDK has started, each debug, warn and error call
 * reaches that callback as one formatted line. The second test checks that a vector overlay click
 * listener turns one tap into one onClickEvent on its host. The event's JSON carries the overlay
 * id, the coordinates and both tags.
 */
package com.tencent.mapsdk.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.internal.LoggerOptions;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapInternalTest {

    @Test
    public void logFacadeLinesReachTheSdkLoggerOnceTheMapSdkStarts() {
        List<String> lines = new ArrayList<>();
        // Clearing the static logger makes "dropped" go nowhere. The later count of 3 shows it was
        // not buffered.
        LogFacade.logger = null;
        LogFacade.info("dropped");
        Context context = RuntimeEnvironment.getApplication();
        // a fresh map business, whatever an earlier test started
        OpenSDK.sFactories.remove(OpenSDK.BIZ_ID_MAP_VECTOR);
        OpenSDK.initBiz(context, SDKOptions.BizOptionsBuilder.create(OpenSDK.BIZ_ID_MAP_VECTOR)
                .loggerOptions(new LoggerOptions().debuggable(true).logCallback(lines::add)));
        // Privacy consent is recorded before start is called.
        TencentMapInitializer.setAgreePrivacy(context, true);
        TencentMapInitializer.start(context);
        // The line ends with DEBUG|SDK|tile. The extra REPORT tag does not appear at the end of
        // the line.
        LogFacade.debug(LogTags.SDK, "tile", LogTags.REPORT);
        // The warn line is asserted with SDK, even though LOCATOR was passed.
        LogFacade.warn("slow", LogTags.LOCATOR);
        LogFacade.error(LogTags.SDK, "failed", new IllegalStateException("x"));
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).endsWith("|DEBUG|SDK|tile\n"));
        assertTrue(lines.get(1).endsWith("|WARN|SDK|slow\n"));
        // The exception's class and message follow the message on a new line.
        assertTrue(lines.get(2).contains("|ERROR|SDK|failed\njava.lang.IllegalStateException: x"));
    }

    @Test
    public void anOverlayTapBecomesOneClickEventOnTheHost() throws Exception {
        OverlayHost host = new OverlayHost("overlay-7");
        VectorOverlay.OnVectorOverlayClickListener listener = new OverlayClickListener(host);
        // This is a single click with both tags. The host must record exactly one event, built
        // from them.
        listener.onClicked(new LatLng(39.9, 116.3), "road", "road-12");
        assertEquals(1, host.events.size());
        assertEquals("onClickEvent", host.events.get(0)[0]);
        JSONObject json = new JSONObject(host.events.get(0)[1]);
        assertEquals("overlay-7", json.getString("overlayId"));
        assertEquals(39.9, json.getJSONObject("latLng").getDouble("latitude"), 0);
        assertEquals(116.3, json.getJSONObject("latLng").getDouble("longitude"), 0);
        assertArrayEquals(new String[] {"road", "road-12"}, new String[] {json.getString("tag"), json.getString("accurateTag")});
    }
}
