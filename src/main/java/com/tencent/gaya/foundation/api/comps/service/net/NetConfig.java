package com.tencent.gaya.foundation.api.comps.service.net;

import com.tencent.gaya.framework.interfaces.IKVOptions;

public interface NetConfig {

    interface Options extends IKVOptions {
    }
}
