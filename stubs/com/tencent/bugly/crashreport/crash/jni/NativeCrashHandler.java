/*
 * Stand-in for the crash-report SDK's native crash handler: keeps the crash callback in force
 * (the app's, until someone replaces it) and hands each crash given to handleCrash to it.
 */
package com.tencent.bugly.crashreport.crash.jni;

import com.tencent.bugly.crashreport.CrashReport;

public class NativeCrashHandler {

    private static final NativeCrashHandler INSTANCE = new NativeCrashHandler();

    private final CallbackHolder callbacks = new CallbackHolder();

    public static NativeCrashHandler getInstance() {
        return INSTANCE;
    }

    public void handleCrash(int crashType, String subType, String message, String stack) {
        CrashReport.CrashHandleCallback callback = callbacks.callback;
        if (callback != null) {
            callback.onCrash(crashType, subType, message, stack);
        }
    }

    static final class CallbackHolder {
        CrashReport.CrashHandleCallback callback = new CrashReport.CrashHandleCallback();
    }
}
