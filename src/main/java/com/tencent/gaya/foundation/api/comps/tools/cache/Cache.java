package com.tencent.gaya.foundation.api.comps.tools.cache;

import com.tencent.gaya.framework.interfaces.IKVOptions;

public interface Cache {

    interface Options extends IKVOptions {
    }
}
