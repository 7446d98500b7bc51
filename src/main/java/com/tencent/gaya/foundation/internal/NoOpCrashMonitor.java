/*
 * Keeps the inherited crash-monitor setup but reports its source as none, and makes filter rules,
 * logging, crash reports and caught-exception reports into empty calls.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.monitor.bugly.BuglyCrashMonitor;

import java.util.List;

/**
 * 没有可用的崩溃上报SDK时使用：只记录场景与产品信息，不捕获崩溃
 */
public class NoOpCrashMonitor extends BuglyCrashMonitor {

    @Override
    public String getSource() {
        return "none";
    }

    @Override
    public void addFilterRules(List<String> rules) {
    }

    @Override
    public void log(String tag, String message) {
    }

    @Override
    public void reportCaughtException(Thread thread, Throwable throwable, String detail, byte[] extra, boolean realtime) {
    }

    @Override
    public void reportCrash(CrashInfo info) {
    }
}
