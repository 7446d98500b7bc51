/*
 * A CacheGroup.Options that stores nothing: both sequence methods and data() return null rather
 * than this or a map.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.cache.CacheGroup;
import com.tencent.gaya.framework.tools.KVMap;

/**
 * 空组合缓存策略
 */
public class EmptyCacheGroupOptions implements CacheGroup.Options {
    @Override
    public CacheGroup.Options putSequence(CacheGroup.CombineSequence sequence) {
        return null;
    }

    @Override
    public CacheGroup.Options getSequence(CacheGroup.CombineSequence sequence) {
        return null;
    }

    @Override
    public KVMap.KeyValues data() {
        return null;
    }
}
