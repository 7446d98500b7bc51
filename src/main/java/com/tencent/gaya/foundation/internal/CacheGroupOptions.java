/*
 * A Cache.Options whose path, type and capacity setters ignore their arguments and return this for
 * chaining, while overflow and data return null.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.cache.Cache;
import com.tencent.gaya.framework.tools.KVMap;

public final class CacheGroupOptions implements Cache.Options {
    @Override
    public Cache.Options path(String rootPath) {
        return this;
    }

    @Override
    public Cache.Options type(Cache.Type type) {
        return this;
    }

    @Override
    public Cache.Options capacity(int capacity, Cache.CapacityMode capacityMode) {
        return this;
    }

    @Override
    public Cache.Options overflow(Cache.OverflowPolicy<?> dataOverflowPolicy) {
        return null;
    }

    @Override
    public KVMap.KeyValues data() {
        return null;
    }
}
