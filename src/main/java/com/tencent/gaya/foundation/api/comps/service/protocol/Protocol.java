package com.tencent.gaya.foundation.api.comps.service.protocol;

import com.tencent.gaya.framework.interfaces.IKVOptions;

public interface Protocol {

    interface Options extends IKVOptions {
    }
}
