/*
 * Periodically uploads log events held in ClsEventStore to a fixed endpoint as a gzip-compressed
 * JSON batch. configure enables the reporter and posts an immediate MSG_REPORT to a Handler on the
 * default background looper. The handler queries up to batchThreshold events and hands them to
 * report, which sends them on a concurrent job. The job's callback returns on the same looper,
 * deletes the events from the store on success and calls scheduleNext. The loop keeps going while
 * scheduled is true, using a shorter interval after a full batch, and cancel stops it. The
 * interval and threshold values are static, so every instance shares them.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKAndroidTools;
import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.tools.Streams;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClsReporter {
    public static final String REPORT_URL = "https://sdkgw.example/sdk/log";
    public static final String CLS_TAG = "CLSReport";
    public static final int MSG_REPORT = 0;
    /**
     * Delay before the next report after a batch smaller than batchThreshold; configure overwrites
     * it.
     */
    public static long reportIntervalMs = 60000L;//ms
    /**
     * Shorter delay used when the previous batch reached batchThreshold, so a backlog drains
     * faster.
     */
    public static long fastReportIntervalMs = 30000L;//毫秒
    /**
     * Most events fetched per query, and the batch size at which scheduleNext switches to the fast
     * interval.
     */
    public static int batchThreshold = 1000; //默认每次满1000上报


    public final SDKJobs jobs;
    public final SDKNetwork network;
    public final ClsEventStore store;
    /**
     * Checked on each MSG_REPORT; when false the message is dropped and no follow-up is scheduled.
     */
    public volatile boolean enabled = false;
    /**
     * Gate for rescheduling. configure sets it and cancel clears it, so a response still in flight
     * after cancel does not restart the loop.
     */
    public volatile boolean scheduled = false;
    public static volatile ClsReporter instance;
    public final Handler handler;

    /**
     * Double-checked locking on the volatile instance; arguments passed after the first successful
     * call are ignored.
     */
    public static ClsReporter getInstance(Context context, BizContext bizContext) {
        if (instance == null) {
            synchronized (ClsReporter.class) {
                if (instance == null) {
                    instance = new ClsReporter(context, bizContext);
                }
            }
        }
        return instance;
    }

    public ClsReporter(Context context, BizContext bizContext) {
        store = ClsEventStore.getInstance(context);
        jobs = bizContext.getComponent(SDKJobs.class);
        network = bizContext.getComponent(SDKNetwork.class);
        // All handler work and response callbacks run on this one looper, so the query, report and
        // scheduling steps are serialised.
        handler = new Handler(SDKAndroidTools.getDefBackgroundLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!enabled) {
                    return;
                }
                switch (msg.what) {
                    case MSG_REPORT:
                        if (ClsReportComponent.debugLogEnabled) {
                            Log.d(CLS_TAG, "doReport: scheduled");
                        }
                        // Messages posted with delay 0 carry TRUE, so a single pending event is
                        // still sent when a report is requested at once.
                        final boolean flush = tryGetFlushFromMsg(msg);
                        store.queryAsync(batchThreshold, new ClsEventStore.LogStoreListener() {

                                    @Override
                                    public void onResult(List<ReportEvent> events) {
                                        if (ClsReportComponent.debugLogEnabled) {
                                            Log.d(CLS_TAG, new StringBuilder().append("doReport: ").append(events == null ? 0 : events.size()).toString());
                                        }
                                        // A null result only reschedules. On a timed tick a lone
                                        // event waits: events.size() == 1 with flush false goes to
                                        // scheduleNext(0), which picks the normal interval.
                                        if (events == null) {
                                            scheduleNext(0);
                                        } else if (events.size() >= 2 || (events.size() == 1 && flush)) {
                                            //只有正常超过阈值或是检测到有效flush的时候才上报
                                            report(events);
                                        } else {
                                            scheduleNext(0);
                                        }
                                    }
                                }
                        );
                        break;
                }
            }
        };
    }

    // msg.obj is TRUE when the report was requested without delay
    private static boolean tryGetFlushFromMsg(Message msg) {
        try {
            // A null obj fails unboxing and a non-Boolean fails the cast; both are caught and
            // treated as no flush.
            return (Boolean) msg.obj;
        } catch (Exception e) {
            return false;
        }
    }

    public final Charset getCharset() {
        return StandardCharsets.UTF_8;
    }

    /**
     * Drops any queued report. A request already in flight still completes and may delete its
     * events, but scheduleNext will not post again.
     */
    public void cancel() {
        scheduled = false;
        handler.removeMessages(MSG_REPORT);
    }

    /**
     * 消息-》日志服务Json
     *
     * @return 可直接发送的网络日志
     */
    public final String buildJsonBody(List<ReportEvent> events) {
        // Produces {"logs":[...]}, with each element being the event's toJson text parsed as a
        // JSON object; any parse failure returns an empty string for the whole batch.
        JSONObject body = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (ReportEvent event : events) {
                JSONObject object = new JSONObject(event.toJson());
                jsonArray.put(object);
            }
            body.put("logs", jsonArray);
            return body.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void report(final List<ReportEvent> logs) {
        String rawJsonString = buildJsonBody(logs);
        if (ClsReportComponent.debugLogEnabled) {
            Log.d(CLS_TAG, "doReport: rawJsonString = " + rawJsonString);
        }
        // gzipCompress adds Content-Encoding to this map only when compression succeeds, so the
        // header matches the body that is sent.
        Map<String, String> headers = new HashMap<>();
        final byte[] body = gzipCompress(rawJsonString, headers);
        // The request runs on a concurrent worker, and the callback is delivered on the handler's
        // looper.
        jobs.newJob(new Callable<NetResponse>() {
            @Override
            public NetResponse call() {
                final NetRequest request = network.newBuilder()
                        .url(REPORT_URL)
                        .netMethod(NetRequest.NetMethod.POST)
                        .header(headers)
                        .postData(body)
                        .build();
                return request.doRequest(NetRequest.NetMethod.POST);
            }
        }).subscribe(new Streams.Callback<NetResponse>() {
            @Override
            public void callback(NetResponse resp) {
                // The next interval is chosen from the number sent. With batchThreshold 1000, a
                // batch of 1000 schedules after fastReportIntervalMs (30000) and a batch of 400
                // after reportIntervalMs (60000).
                int reportSize = logs.size();
                if (resp.available()) {
                    // Events are deleted only on an available response; on failure they stay in
                    // the store and are queried again in the next cycle.
                    store.deleteAsync(logs);
                    if (ClsReportComponent.debugLogEnabled) {
                        Log.d(CLS_TAG, new StringBuilder().append("doReport: succ ").append(resp.getDataBody().dataString()).append(" @ ").append(resp.getStatusCode()).toString());
                    }
                } else {
                    if (ClsReportComponent.debugLogEnabled) {
                        Log.d(CLS_TAG, new StringBuilder().append("doReport: fail ").append(resp.getDataBody().dataString()).append(" @ ").append(resp.getStatusCode()).toString());
                    }
                }
                scheduleNext(reportSize);
            }
        }, handler.getLooper()).postTo(JobWorker.Type.Concurrent);
    }

    public final void scheduleNext(int reportSize) {
        // 已有待执行的上报（如期间请求的实时上报）时不替换它
        if (scheduled && !handler.hasMessages(MSG_REPORT)) {
            scheduleReport(reportSize >= batchThreshold ? fastReportIntervalMs : reportIntervalMs);
        }
    }

    public void scheduleReport(long delay) {
        // Removing first keeps at most one MSG_REPORT queued; a delay of 0 marks the message as a
        // flush.
        this.handler.removeMessages(MSG_REPORT);
        Message msg = handler.obtainMessage(MSG_REPORT);
        msg.obj = (delay == 0L ? Boolean.TRUE : Boolean.FALSE);
        this.handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Each call sets scheduled and restarts the loop with an immediate flush, even when enabled is
     * false; in that case the handler drops the message and nothing further is posted.
     */
    public void configure(boolean enabled, long reportIntervalMs, long fastReportIntervalMs, int batchThreshold) {
        this.enabled = enabled;
        this.scheduled = true;
        ClsReporter.reportIntervalMs = reportIntervalMs;
        ClsReporter.fastReportIntervalMs = fastReportIntervalMs;
        ClsReporter.batchThreshold = batchThreshold;
        scheduleReport(0L);
    }


    public final byte[] gzipCompress(String raw, Map<String, String> headers) {
        // On any compression failure the uncompressed UTF-8 bytes are returned and no header is
        // added.
        byte[] jsonBytes = raw.getBytes(getCharset());
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            OutputStream gzipOutputStream = new GZIPOutputStream(bos);
            gzipOutputStream.write(jsonBytes);
            // close writes the gzip trailer, so bos must be read only after it; reading earlier
            // would give an incomplete stream.
            gzipOutputStream.close();
            byte[] compressed = bos.toByteArray();
            headers.put("Content-Encoding", "gzip");
            if (ClsReportComponent.debugLogEnabled) {
                Log.d(CLS_TAG, "gzip: " + "before size=" + jsonBytes.length + "; after size=" + compressed.length);
            }
            return compressed;
        } catch (Exception e) {
            return jsonBytes;
        }
    }
}
