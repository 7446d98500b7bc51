/*
 * Implements installRefers by passing SDKCache, 0 and SDKCacheRefer to BaseCompRefer.addRefers.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKCache;
import com.tencent.gaya.framework.BaseCompRefer;

public final class CompRefer_tools_cache extends BaseCompRefer{
  @Override
  public void installRefers() {
    
    addRefers(SDKCache.class, 0, SDKCacheRefer.class);
    
  }
}
