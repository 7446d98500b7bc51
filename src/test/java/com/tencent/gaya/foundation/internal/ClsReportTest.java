/*
 * Tests the report component and the store and queue behind it. A crash event is sent gzipped to
 * /sdk/log and then removed from the shared store. A realtime error record goes to the host and
 * path set through EXTRA_PARAM. A ReportData event goes to BeaconReport with the product key as
 * its app key. Further tests run inserts concurrently with reads on ClsLogDbHelper, split an
 * EventQueue into batches, and check that trimming an almost-empty store ends.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.gaya.foundation.api.comps.monitor.NaiveEventData;
import com.tencent.gaya.foundation.api.comps.monitor.RecordData;
import com.tencent.gaya.foundation.api.comps.monitor.ReportData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.tmsbeacon.event.open.BeaconEvent;
import com.tencent.tmsbeacon.event.open.BeaconReport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ClsReportTest {

    /**
     * This biz id is used only by this class.
     */
    static final int BIZ = 24;

    @Test
    public void eventsRecordsAndAnalyticsReachTheirKernels() throws Exception {
        LoopbackServer server = new LoopbackServer();
        // Both paths answer "ok". The record path comes from the EXTRA_PARAM map below, and its
        // host is also covered by the redirect.
        server.responses.put("/sdk/log", "ok");
        server.responses.put("/sdk/record", "ok");
        Application app = RuntimeEnvironment.getApplication();
        OpenSDK.init(app, null);
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(BIZ));
        // ".*\\.example" matches any host ending in ".example", including records.example.
        server.redirect(BIZ, ".*\\.example");
        SDKReport.Options options = OpenSDK.newKVOptions(BIZ, SDKReport.class, SDKReport.Options.class);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("cls_host", "records.example");
        extra.put("cls_path", "sdk/record");
        options.data().addValue(SDKReport.Options.Attribute.EXTRA_PARAM, HashMap.class, extra);
        options.data().addValue(SDKReport.Options.Attribute.PRODUCT_KEY, String.class, "pk");
        // The options are appended to the biz before component(...) creates the report component,
        // so their host, path and product key apply to the component built on the next line.
        OpenSDK.getBizDelegate(BIZ).getBizOptions().append(options.data());
        SDKReport report = OpenSDK.withBiz(BIZ).component(SDKReport.class);

        // The common params appear in the params of the later event and are saved in
        // COMMON_PARAMS_PREFS, as checked below.
        report.updateCommonParams(Collections.singletonMap("channel", "c1"));
        report.report(NaiveEventData.crashEventBuilder("crash_report", "com").withData("source", "test").build());
        LoopbackServer.Exchange upload = server.take();
        assertEquals("/sdk/log", upload.uri);
        // The upload is gzip-encoded, and gzippedLogs decompresses it into a JSON array whose
        // first element is the crash event.
        assertEquals("gzip", upload.headers.get("Content-encoding").get(0));
        JSONObject event = upload.gzippedLogs().getJSONObject(0);
        assertEquals("crash_report", event.getString("name"));
        assertEquals("c1", event.getJSONObject("params").getString("channel"));
        assertEquals("test", event.getJSONObject("data").getString("source"));
        ClsLogDbHelper db = ClsEventStore.getInstance(app).store;
        // Polls up to 500 times at 10 ms, about five seconds, for the uploaded event to leave the
        // shared store before asserting that it is empty.
        for (int i = 0; i < 500 && !db.queryLogs(0, 10, Long.MAX_VALUE).isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue(db.queryLogs(0, 10, Long.MAX_VALUE).isEmpty());
        assertEquals("c1", app.getSharedPreferences(ClsReportComponent.COMMON_PARAMS_PREFS, 0).getString("channel", ""));

        RecordData.Builder record = OpenSDK.newBuilder(BIZ, SDKReport.class, RecordData.Builder.class);
        // The record is built with type "map", error 3, message "boom" and rt 12, and is marked
        // realtime. The next request the server receives carries it under "report" with its keys
        // in that order.
        report.report(record.errorReport(new RecordData.BizType("map"), 3, "boom", 12).realtime(true).build());
        LoopbackServer.Exchange records = server.take();
        assertEquals("/sdk/record", records.uri);
        JSONObject log = new JSONObject(new String(records.body, StandardCharsets.UTF_8)).getJSONArray("logs").getJSONObject(0);
        assertEquals("{\"type\":\"map\",\"err\":3,\"msg\":\"boom\",\"rt\":12}", log.getJSONObject("report").toString());

        // A ReportData of type Event does not reach the server. It is checked as the last event in
        // BeaconReport's list, with its code, the product key "pk" as app key, and its scene_name
        // param.
        report.report((ReportData) ReportData.Companion.newBuilder().type(ReportData.Type.Event)
                .code("user_scene").params("scene_name", "map").build());
        List<BeaconEvent> events = BeaconReport.getInstance().events;
        BeaconEvent last = events.get(events.size() - 1);
        assertEquals("user_scene pk map", last.code + " " + last.appKey + " " + last.params.get("scene_name"));
        server.stop();
    }

    @Test
    public void noEventIsLostToABusyStoreOrAFullBatch() throws Exception {
        final ClsLogDbHelper db = new ClsLogDbHelper(RuntimeEnvironment.getApplication());
        // Each of 40 passes reads up to five logs and writes them back, competing with the inserts
        // on the main thread.
        Thread reader = new Thread(() -> {
            for (int i = 0; i < 40; i++) {
                db.updateLogs(db.queryLogs(0, 5, Long.MAX_VALUE));
            }
        });
        reader.start();
        for (int i = 0; i < 40; i++) {
            db.insertLogs(Collections.singletonList(ReportEvent.builder("e" + i, i, "t", "b").build()));
        }
        reader.join();
        // All 40 inserts survive the concurrent reads and updates. The limit of 100 is above 40,
        // so it does not cap the count.
        assertEquals(40, db.queryLogs(0, 100, Long.MAX_VALUE).size());

        // Only host "h" and path "p" are given. The test only enqueues and drains, so nothing is
        // sent.
        EventQueue queue = new EventQueue("h", "p", null, null, null, null, null, null, null, null, null, null);
        // Six more payloads than one batch holds. The first drain returns exactly MAX_BATCH of
        // them in enqueue order, starting with n 0 and 1, and the second drain returns the other
        // six.
        for (int i = 0; i < EventQueue.MAX_BATCH + 6; i++) {
            queue.enqueue(new LogPayload(new JSONObject().put("n", i)));
        }
        List<LogPayload> batch = queue.drainBatch();
        assertEquals(EventQueue.MAX_BATCH, batch.size());
        assertEquals("0 1", batch.get(0).getJson().getInt("n") + " " + batch.get(1).getJson().getInt("n"));
        assertEquals(6, queue.drainBatch().size());
    }

    @Test
    public void trimmingBelowTheSizeOfAnEmptyStoreStopsOnceItIsEmpty() throws Exception {
        final ClsLogDbHelper db = new ClsLogDbHelper(RuntimeEnvironment.getApplication());
        db.insertLogs(Collections.singletonList(ReportEvent.builder("e", 1, "t", "b").build()));
        // The target of 16 * 1024 is below the size of even an empty store, so the trim has to
        // stop once the store has no rows left.
        Thread trim = new Thread(() -> db.trimToSize(16 * 1024));
        // The daemon flag and the 10-second join mean a trim that never ends fails the isAlive
        // check instead of hanging the run or keeping the JVM alive.
        trim.setDaemon(true);
        trim.start();
        trim.join(10000);
        assertFalse(trim.isAlive());
        // The trim removed the one inserted log.
        assertTrue(db.queryLogs(0, 10, Long.MAX_VALUE).isEmpty());
    }
}
