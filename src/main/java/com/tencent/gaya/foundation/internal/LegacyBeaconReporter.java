/*
 * Static wrapper around BeaconReport for statistics when the Beacon core is not in use. init must
 * store the Android context before setup runs. setup sets version and channel, then starts
 * reporting with a default config, and report builds one event per call.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.tmsbeacon.event.open.BeaconConfig;
import com.tencent.tmsbeacon.event.open.BeaconEvent;
import com.tencent.tmsbeacon.event.open.BeaconInitException;
import com.tencent.tmsbeacon.event.open.BeaconReport;
import com.tencent.tmsbeacon.event.open.EventType;

import java.util.Map;

/**
 * 未启用Beacon内核时的统计上报：以默认配置启动统计SDK后上报
 */
public final class LegacyBeaconReporter {

    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void setLogEnabled(boolean logAble, boolean collectProcessInfo) {
        BeaconReport.getInstance().setLogAble(logAble);
        BeaconReport.getInstance().setCollectProcessInfo(collectProcessInfo);
    }

    public static void setup(String productKey, String version, String channel) {
        BeaconReport.getInstance().setAppVersion(version);
        BeaconReport.getInstance().setChannelID(channel);
        try {
            // A BeaconInitException is only printed here, so callers are not told that start
            // failed.
            BeaconReport.getInstance().start(context, productKey, BeaconConfig.builder().build());
        } catch (BeaconInitException e) {
            e.printStackTrace();
        }
    }

    public static void report(String appKey, String code, Map<String, String> params, boolean realtime, boolean extra) {
        // realtime selects EventType.REALTIME, otherwise NORMAL; params go onto the event as
        // given.
        BeaconReport.getInstance().report(BeaconEvent.builder()
                .withAppKey(appKey)
                .withCode(code)
                .withParams(params)
                .withType(realtime ? EventType.REALTIME : EventType.NORMAL)
                .build());
    }
}
