/*
 * Implements installRefers by passing SDKReport, 0 and ClsReportComponent to
 * BaseCompRefer.addRefers.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.framework.BaseCompRefer;

public final class CompRefer_monitor_beacon extends BaseCompRefer{
  @Override
  public void installRefers() {
    
    addRefers(SDKReport.class, 0, ClsReportComponent.class);
    
  }
}
