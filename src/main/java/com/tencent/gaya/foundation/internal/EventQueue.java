/*
 * Buffers log payloads in memory and turns them into upload batches. enqueue appends events, and
 * drainBatch takes them from the head, at most MAX_BATCH at a time. toBytes serialises a batch as
 * UTF-8 JSON under a "logs" array, and buildUrl gives the HTTPS target from host and path. The
 * constructor's device fields are kept in one DeviceInfo, which createHeader passes to each new
 * payload builder. The LinkedList has no synchronisation of its own.
 */
package com.tencent.gaya.foundation.internal;

import android.net.Uri;
import android.util.Log;

import com.tencent.gaya.framework.tools.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventQueue {

    public final LinkedList<LogPayload> queue = new LinkedList<LogPayload>();
    public final String host;
    public final String path;
    public final LogPayload.DeviceInfo commonInfo;
    public static final int MAX_BATCH = 64;
    public boolean debug;

    public EventQueue(String host, String path, String key, String key2,
                      String pid, String pid2, String hm, String suid,
                      String os, String psv, String ver, String pf
    ) {
        this.host = host;
        this.path = path;
        commonInfo = new LogPayload.DeviceInfo();
        commonInfo.key = key;
        commonInfo.key2 = key2;
        commonInfo.pid = pid;
        commonInfo.pid2 = pid2;
        commonInfo.hm = hm;
        commonInfo.suid = suid;
        commonInfo.os = os;
        commonInfo.psv = psv;
        commonInfo.ver = ver;
        commonInfo.pf = pf;
    }

    /**
     * Null events are dropped silently.
     */
    public void enqueue(LogPayload event) {
        if (event == null) {
            return;
        }
        if (debug) {
            Log.d("f0", "addEventQueue :" + event.getJson());
        }
        queue.add(event);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isConfigured() {
        // Both host and path must be non-empty for buildUrl to have an authority and a path to
        // join.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(path);
    }

    public boolean hasPending() {
        return !queue.isEmpty();
    }

    public boolean isFull() {
        return queue.size() >= MAX_BATCH;
    }

    public LogPayload.LogPayloadBuilder createHeader() {
        return new LogPayload.LogPayloadBuilder(this.commonInfo);
    }

    /**
     * Removes events in FIFO order. With 100 queued it returns the first 64 and leaves 36; an
     * empty queue yields an empty list.
     */
    public List<LogPayload> drainBatch() {
        ArrayList<LogPayload> eventQueueCopy = new ArrayList<LogPayload>();
        while (eventQueueCopy.size() < MAX_BATCH && !queue.isEmpty()) {
            eventQueueCopy.add(queue.pollFirst());
        }
        return eventQueueCopy;
    }

    public String buildUrl() {
        return new Uri.Builder().scheme("https").authority(host).path(path).toString();
    }

    /**
     * Appends at the tail through enqueue, so nulls are skipped and re-added events go behind any
     * newer ones.
     */
    public void enqueueAll(List<LogPayload> eventQueue) {
        for (LogPayload event : eventQueue) {
            this.enqueue(event);
        }
    }

    public byte[] toBytes(List<LogPayload> eventQueue) {

        JSONObject root = new JSONObject();
        JSONArray logs = new JSONArray();
        // On a JSONException the error is printed and the partly built root is still serialised.
        try {
            for (LogPayload event : eventQueue) {
                logs.put(event.getJson());
            }
            root.put("logs", logs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsondata = root.toString();
        if (debug) {
            Log.d("f0", "eventQueueToArrayBytes :" + jsondata);
        }
        try {
            // Java always supports UTF-8, so the empty-array fallback is not reached in practice.
            return jsondata.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
