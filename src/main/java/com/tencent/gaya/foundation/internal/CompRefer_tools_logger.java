/*
 * Implements installRefers by passing SDKLog, 0 and LogComponent to BaseCompRefer.addRefers.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.framework.BaseCompRefer;

public final class CompRefer_tools_logger extends BaseCompRefer{
  @Override
  public void installRefers() {
    
    addRefers(SDKLog.class, 0, LogComponent.class);
    
  }
}
