/*
 * Callback that receives the crash details while a crash is saved.
 */
package com.tencent.gaya.foundation.api.comps.monitor;

/**
 * 崩溃发生时的回调
 */
public interface CrashHandler {

    void onCrashSaving(CrashInfo info);
}
