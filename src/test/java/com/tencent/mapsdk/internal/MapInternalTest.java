package com.tencent.mapsdk.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapInternalTest {

    @Test
    public void logFacadeLinesReachTheLoggerOnceOneIsSet() {
        List<String> lines = new ArrayList<>();
        LogFacade.logger = null;
        LogFacade.info("dropped");
        LogFacade.logger = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] {Logger.class},
                (proxy, method, args) -> {
                    lines.add(method.getName() + Arrays.deepToString(args));
                    return null;
                });
        Throwable failure = new IllegalStateException("x");
        LogFacade.debug(LogTags.SDK, "tile", failure, LogTags.REPORT);
        LogFacade.warn("slow", LogTags.LOCATOR);
        LogFacade.error(LogTags.SDK, "failed", failure);
        LogFacade.logger = null;
        assertEquals(Arrays.asList("d[SDK, tile, " + failure + ", [REPORT]]", "w[slow, [LOCATOR]]",
                "e[SDK, failed, " + failure + ", []]"), lines);
    }

    @Test
    public void anOverlayTapBecomesOneClickEventOnTheHost() throws Exception {
        OverlayHost host = new OverlayHost("overlay-7");
        VectorOverlay.OnVectorOverlayClickListener listener = new OverlayClickListener(host);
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
