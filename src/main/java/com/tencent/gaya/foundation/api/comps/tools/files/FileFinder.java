package com.tencent.gaya.foundation.api.comps.tools.files;

import com.tencent.gaya.framework.interfaces.IKVOptions;

public interface FileFinder {

    interface Options extends IKVOptions {
    }
}
