/*
 * Implements installRefers by passing SDKFileFinder, 0 and FileFinderComponent to
 * BaseCompRefer.addRefers.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.framework.BaseCompRefer;

public final class CompRefer_tools_fs extends BaseCompRefer{
  @Override
  public void installRefers() {
    
    addRefers(SDKFileFinder.class, 0, FileFinderComponent.class);
    
  }
}
