/*
 * Implements installRefers by passing SDKFunc, 0 and DefaultSDKFunc to BaseCompRefer.addRefers.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.framework.BaseCompRefer;

public final class CompRefer_tools_func extends BaseCompRefer{
  @Override
  public void installRefers() {
    
    addRefers(SDKFunc.class, 0, DefaultSDKFunc.class);
    
  }
}
