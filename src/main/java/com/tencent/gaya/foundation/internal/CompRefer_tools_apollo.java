/*
 * Implements installRefers by passing SDKCloudControl, 0 and SDKCloudControlRefer to
 * BaseCompRefer.addRefers.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.framework.BaseCompRefer;

public final class CompRefer_tools_apollo extends BaseCompRefer{
  @Override
  public void installRefers() {
    
    addRefers(SDKCloudControl.class, 0, SDKCloudControlRefer.class);
    
  }
}
