/*
 * Implements installRefers by passing SDKCrashMonitor, 0 and CrashMonitorComponent to
 * BaseCompRefer.addRefers.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.framework.BaseCompRefer;

public final class CompRefer_monitor_bugly extends BaseCompRefer{
  @Override
  public void installRefers() {
    
    addRefers(SDKCrashMonitor.class, 0, CrashMonitorComponent.class);
    
  }
}
