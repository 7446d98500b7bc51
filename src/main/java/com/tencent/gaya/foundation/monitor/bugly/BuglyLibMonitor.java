/*
 * Crash monitor with source name "buglylib" that installs no hook of its own; each crash passed to
 * reportCrash goes to handleCrash tagged "reported".
 */
package com.tencent.gaya.foundation.monitor.bugly;

import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.internal.NoOpCrashMonitor;

/**
 * 新版崩溃上报库的监控：不挂钩，崩溃由reportCrash交来
 */
public class BuglyLibMonitor extends NoOpCrashMonitor {

    @Override
    public String getSource() {
        return "buglylib";
    }

    @Override
    public void reportCrash(CrashInfo info) {
        handleCrash(info, "reported");
    }
}
