package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.api.comps.monitor.EventData;
import com.tencent.gaya.foundation.api.comps.monitor.RecordData;
import com.tencent.gaya.foundation.api.comps.monitor.ReportData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.foundation.monitor.bugly.BuglyQQMonitor;
import com.tencent.gaya.framework.ComponentRefer;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKFactory;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.StatelessComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashMonitorComponentTest {

    /**
     * Keeps what the monitor reports (the report component is not part of these jobs).
     */
    public static class RecordingReport extends StatelessComponent implements SDKReport {
        final List<EventData> events = new ArrayList<>();
        final List<ReportData> reports = new ArrayList<>();

        @Override
        public void report(EventData data) {
            events.add(data);
        }

        @Override
        public void report(ReportData data) {
            reports.add(data);
        }

        @Override
        public void report(RecordData data) {
        }

        @Override
        public void updateCommonParams(Map<String, String> params) {
        }

        Map<String, String> last(String code) {
            for (int i = reports.size() - 1; i >= 0; i--) {
                if (code.equals(reports.get(i).code())) {
                    return reports.get(i).params();
                }
            }
            return null;
        }
    }

    public static class ReportFactory extends SDKFactory {
        public ReportFactory(int bizId) {
            super(bizId);
        }

        @Override
        public List<ComponentRefer> loadComponentRefers() {
            return Collections.singletonList(buildComponentRefer(bizId, SDKReport.class, RecordingReport.class));
        }
    }

    RecordingReport report;

    SDKCrashMonitor start(int bizId) {
        Application app = RuntimeEnvironment.getApplication();
        OpenSDK.init(app, null);
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(bizId).factory(ReportFactory.class));
        report = (RecordingReport) OpenSDK.withBiz(bizId).component(SDKReport.class);
        return OpenSDK.withBiz(bizId).component(SDKCrashMonitor.class);
    }

    @Test
    public void hooksTheCrashSdkAndReportsItsCrashesWithScenesAndKeys() {
        SDKCrashMonitor monitor = start(41);
        assertTrue(((CrashMonitorComponent) monitor).monitor instanceof BuglyQQMonitor);
        assertEquals("qq_bugly_hook_success", report.last("user_scene").get("scene_name"));
        assertEquals("crash_monit", report.events.get(0).getEventName());

        List<CrashInfo> handled = new ArrayList<>();
        monitor.registerCrashHandler(handled::add);
        monitor.setProductKey("map", "key-1");
        monitor.enterUserScene("browse");
        NativeCrashHandler.getInstance().handleCrash(0, "java.lang.NullPointerException", "boom",
                "at com.tencent.mapsdk.Renderer.draw\nat android.view.View.draw");

        assertEquals("boom", handled.get(0).message());
        Map<String, String> crash = report.last("crash_report");
        assertEquals("buglyqq", crash.get("source"));
        assertEquals("crash", crash.get("crash_category"));
        assertEquals("map", crash.get("module"));
        assertEquals("browse", crash.get("scene"));
        assertEquals("key-1", crash.get("map_key"));
        assertEquals("crash_report", report.events.get(report.events.size() - 1).getEventName());
    }

    @Test
    public void genericTencentLinesDoNotHideAMoreSpecificModule() {
        start(42);
        NativeCrashHandler.getInstance().handleCrash(1, "java.lang.IllegalStateException", "bad state",
                "at com.tencent.a.B.c\nat com.tencent.d.E.f\nat com.tencent.navix.Route.plan");
        Map<String, String> crash = report.last("crash_report");
        assertEquals("nav", crash.get("module"));
        assertEquals("tencent", crash.get("raw_tag"));
    }
}
