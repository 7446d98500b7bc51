/*
 * Stand-in for the crash-report SDK's CrashReport: only its crash callback type, which the SDK
 * calls with each crash it catches (type, sub type, message, stack).
 */
package com.tencent.bugly.crashreport;

public class CrashReport {

    public static class CrashHandleCallback {
        public void onCrash(int crashType, String subType, String message, String stack) {
        }
    }
}
