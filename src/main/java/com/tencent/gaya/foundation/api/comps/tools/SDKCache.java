/*
 * Cache component: builds a Cache from options and combines caches into a CacheGroup, whose
 * options set separate put and get sequences.
 */
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.cache.Cache;
import com.tencent.gaya.foundation.api.comps.tools.cache.CacheGroup;
import com.tencent.gaya.framework.Component;

/**
 * 缓存组件
 */
public interface SDKCache extends Component {

    Cache newCache(Cache.Options options);

    CacheGroup addCache(CacheGroup.Options options, Cache... caches);
}
