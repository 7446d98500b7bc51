/*
 * Declares how a cache is configured: Options set a root path, a Type, a capacity measured in a
 * CapacityMode, and an OverflowPolicy, all as key-value options.
 */
package com.tencent.gaya.foundation.api.comps.tools.cache;

import com.tencent.gaya.framework.interfaces.IKVOptions;

public interface Cache {

    enum Type {
    }

    enum CapacityMode {
    }

    interface OverflowPolicy<T> {
    }

    interface Options extends IKVOptions {

        Options path(String rootPath);

        Options type(Type type);

        Options capacity(int capacity, CapacityMode capacityMode);

        Options overflow(OverflowPolicy<?> policy);
    }
}
