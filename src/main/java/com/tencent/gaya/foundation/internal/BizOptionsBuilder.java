/*
 * Collects option values for one business id in a named KVMap store and wraps them in
 * BizOptionsImpl; append merges from any provider object, and build merges once more before
 * wrapping.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.tools.KVMap;

public final class BizOptionsBuilder {
    public final int bizId;
    public final KVMap.KeyValues values;

    public BizOptionsBuilder(int bizId) {
        this.bizId = bizId;
        // The store name carries the id; for example, bizId 3 gives "gaya-options-biz-3".
        this.values = KVMap.get("gaya-options-biz-" + bizId);
    }

    public static BizOptionsBuilder create(int bizId) {
        return new BizOptionsBuilder(bizId);
    }

    public BizOptions build(Object keyValuesProvider) {
        append(keyValuesProvider);
        return new BizOptionsImpl(bizId, values);
    }

    public BizOptionsBuilder append(Object keyValuesProvider) {
        this.values.copyFrom(keyValuesProvider);
        return this;
    }

    public BizOptions build() {
        return build(null);
    }

}
