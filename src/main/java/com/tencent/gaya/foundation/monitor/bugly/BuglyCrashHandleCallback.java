package com.tencent.gaya.foundation.monitor.bugly;

import com.tencent.bugly.crashreport.CrashReport;

public final class BuglyCrashHandleCallback extends CrashReport.CrashHandleCallback {

}
