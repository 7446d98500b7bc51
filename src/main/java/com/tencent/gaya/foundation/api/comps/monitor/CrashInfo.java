/*
 * Read-only crash record that says what failed, where and when, in which process and thread, and
 * for which user and device; native crashes also carry a signal code.
 */
package com.tencent.gaya.foundation.api.comps.monitor;

/**
 * 崩溃信息
 */
public interface CrashInfo {

    String crashCategory();

    String crashType();

    String crashSubType();

    String crashMessage();

    String crashAddress();

    String crashStack();

    boolean isNativeCrash();

    String crashUUID();

    long crashTime();

    String message();

    int nativeSignalCode();

    String processName();

    String threadName();

    String userId();

    String deviceId();

    String extraMessage();
}
