/*
 * Checks crash monitoring for biz 41. An exception thrown on a new thread reaches the registered
 * crash handler and is then passed to the previous default handler. It is also uploaded as a
 * crash_report event carrying the scene and product key, and the matching Beacon event has the
 * same uuid and time. A second test checks that classifyCrash picks a module from a specific stack
 * frame over generic ones.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.foundation.monitor.bugly.BuglyCrashMonitor;
import com.tencent.gaya.foundation.monitor.bugly.BuglyQQMonitor;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.tmsbeacon.event.open.BeaconEvent;
import com.tencent.tmsbeacon.event.open.BeaconReport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CrashMonitorComponentTest {

    /**
     * This biz id is used only by this class.
     */
    static final int BIZ = 41;

    /**
     * The CLS reporter is one per process and sends through the network of the biz that made it:
     * this test's biz and the next test's each get their own.
     */
    @Before
    @After
    public void dropReporter() {
        if (ClsReporter.instance != null) {
            // The reporter is cancelled before the static is cleared, so a new one is built for
            // the biz that asks next.
            ClsReporter.instance.cancel();
            ClsReporter.instance = null;
        }
    }

    @Test
    public void anUncaughtExceptionIsReportedWithScenesAndKeysAndPassedOn() throws Exception {
        // The existing handler is saved so that finally can restore it for the rest of the
        // process.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        // This collector is installed before the monitor is created. passedOn then shows that the
        // monitor forwards the crash to the handler that was already in place.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        LoopbackServer server = new LoopbackServer();
        server.responses.put("/sdk/log", "ok");
        try {
            Application app = RuntimeEnvironment.getApplication();
            OpenSDK.init(app, null);
            OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(BIZ));
            server.redirect(BIZ, ".*\\.example");
            SDKCrashMonitor monitor = OpenSDK.withBiz(BIZ).component(SDKCrashMonitor.class);
            assertTrue(((CrashMonitorComponent) monitor).monitor instanceof BuglyQQMonitor);
            List<CrashInfo> handled = new CopyOnWriteArrayList<>();
            // handled collects the CrashInfo that the monitor builds, and its message is checked
            // below.
            monitor.registerCrashHandler(handled::add);
            // The product key and the scene show up in the uploaded crash as an "ext" starting
            // with "map:key-1;" and as scene "browse".
            monitor.setProductKey("map", "key-1");
            monitor.enterUserScene("browse");

            Thread renderer = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            renderer.start();
            // Java runs the uncaught-exception handler on the dying thread before it ends, so
            // after join both collectors have already been called.
            renderer.join();

            assertEquals("boom", handled.get(0).message());
            assertEquals("boom", passedOn.get(0).getMessage());
            JSONObject crash = null;
            // Uploads may hold other events, so the loop reads one upload after another until a
            // batch contains a crash_report. If a batch has more than one, the last one is kept.
            while (crash == null) {
                JSONArray logs = server.take().gzippedLogs();
                for (int i = 0; i < logs.length(); i++) {
                    if ("crash_report".equals(logs.getJSONObject(i).getString("name"))) {
                        crash = logs.getJSONObject(i).getJSONObject("data");
                    }
                }
            }
            // Five fields are joined into one string so that a single assertion checks them all.
            assertEquals("buglyqq crash java java.lang.IllegalStateException boom", crash.getString("source") + " "
                    + crash.getString("crash_category") + " " + crash.getString("crash_type") + " "
                    + crash.getString("crash_sub_type") + " " + crash.getString("message"));
            assertEquals("base browse", crash.getString("module") + " " + crash.getString("scene"));
            assertTrue(crash.getString("ext").startsWith("map:key-1;"));
            BeaconEvent beacon = null;
            for (BeaconEvent e : BeaconReport.getInstance().events) {
                // Keeps the last Beacon crash_report, because the list may also hold events
                // recorded earlier in the same process.
                beacon = "crash_report".equals(e.code) ? e : beacon;
            }
            // A matching uuid and time link the CLS crash event to the Beacon one.
            assertEquals(crash.getString("crash_uuid") + " " + crash.getString("crash_time"),
                    beacon.params.get("crash_uuid") + " " + beacon.params.get("crash_time"));
            // Leave no event of this biz in the store that all bizs share.
            ClsLogDbHelper db = ClsEventStore.getInstance(app).store;
            for (int i = 0; i < 500 && !db.queryLogs(0, 10, Long.MAX_VALUE).isEmpty(); i++) {
                Thread.sleep(10);
            }
        } finally {
            // Restored even on failure, so other tests do not inherit the collector.
            Thread.setDefaultUncaughtExceptionHandler(before);
            server.stop();
        }
    }

    @Test
    public void genericTencentLinesDoNotHideAMoreSpecificModule() {
        // Two of the frames are in generic com.tencent packages and one is in navix. The result
        // takes its module from the navix frame while rawTag stays "tencent". The inner
        // CrashInfoByType class needs monitor.new to be built.
        BuglyCrashMonitor monitor = new BuglyQQMonitor();
        BuglyCrashMonitor.CrashTag tag = monitor.classifyCrash(monitor.new CrashInfoByType(1,
                "java.lang.IllegalStateException", "bad state",
                "at com.tencent.a.B.c\nat com.tencent.d.E.f\nat com.tencent.navix.Route.plan"));
        assertEquals("nav", tag.module);
        assertEquals("tencent", tag.rawTag);
    }
}
