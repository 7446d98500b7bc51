/*
 * Options for a group of caches, which choose the combine sequence separately for put and for get.
 */
package com.tencent.gaya.foundation.api.comps.tools.cache;

import com.tencent.gaya.framework.interfaces.IKVOptions;

public interface CacheGroup {

    enum CombineSequence {
    }

    interface Options extends IKVOptions {

        Options putSequence(CombineSequence sequence);

        Options getSequence(CombineSequence sequence);
    }
}
