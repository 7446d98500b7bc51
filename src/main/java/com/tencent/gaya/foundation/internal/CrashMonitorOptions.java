package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;

/**
 * 崩溃监控选项
 */
public class CrashMonitorOptions extends OptionsModel implements SDKCrashMonitor.Options {
}
