/*
 * Registers an SDKCache component whose option classes are CacheGroupOptions and
 * EmptyCacheGroupOptions; newCache and addCache both return null, so callers get no Cache or
 * CacheGroup back.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKCache;
import com.tencent.gaya.foundation.api.comps.tools.cache.Cache;
import com.tencent.gaya.foundation.api.comps.tools.cache.CacheGroup;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;

@SDKCompRefer(
  interfaceCls = SDKCache.class,
  optionsClasses = {CacheGroupOptions.class, EmptyCacheGroupOptions.class}
)
public class SDKCacheRefer extends StatelessComponent implements SDKCache {

  @Override public Cache newCache(final Cache.Options options) {
    return null;
  }

  @Override public CacheGroup addCache(final CacheGroup.Options options, final Cache... cache) {
    return null;
  }

}
