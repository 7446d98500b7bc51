/*
 * Implements installRefers by passing SDKNetwork, 0 and SDKNetworkRefer to
 * BaseCompRefer.addRefers.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.framework.BaseCompRefer;

public final class CompRefer_service_net extends BaseCompRefer{
  @Override
  public void installRefers() {
    
    addRefers(SDKNetwork.class, 0, SDKNetworkRefer.class);
    
  }
}
