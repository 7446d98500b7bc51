/*
 * Implements installRefers by passing SDKProtocol, 0 and ProtocolComponent to
 * BaseCompRefer.addRefers.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.SDKProtocol;
import com.tencent.gaya.framework.BaseCompRefer;

public final class CompRefer_service_protocol extends BaseCompRefer{
  @Override
  public void installRefers() {
    
    addRefers(SDKProtocol.class, 0, ProtocolComponent.class);
    
  }
}
