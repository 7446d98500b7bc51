/*
 * Hands each Bugly crash callback to a BuglyCrashMonitor as a CrashInfoByType, labelled with the
 * monitor's source.
 */
package com.tencent.gaya.foundation.monitor.bugly;

import com.tencent.bugly.crashreport.CrashReport;

public final class BuglyCrashHandleCallback extends CrashReport.CrashHandleCallback {

    public final BuglyCrashMonitor monitor;
    public final CrashReport.CrashHandleCallback old;

    public BuglyCrashHandleCallback(BuglyCrashMonitor monitor, CrashReport.CrashHandleCallback old) {
        this.monitor = monitor;
        this.old = old;
    }

    @Override
    public void onCrash(int crashType, String subType, String message, String stack) {
        monitor.handleCrash(monitor.new CrashInfoByType(crashType, subType, message, stack), monitor.getSource());
        // The monitor sees the crash first. Any previously installed callback then receives the
        // same arguments, and a null one is skipped.
        if (old != null) {
            old.onCrash(crashType, subType, message, stack);
        }
    }
}
