/*
 * installJceData does nothing. installService passes the name "authorization" and the
 * AuthorizationService class to addServiceInfo.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.protocol.AuthorizationService;
import com.tencent.gaya.framework.service.BaseServiceRefer;

public final class ServiceReferImpl_framework extends BaseServiceRefer{
  @Override
  public void installJceData() {
      
  }
  @Override
  public void installService() {
    addServiceInfo("authorization", AuthorizationService.class);
  }
}
