package com.tencent.gaya.foundation.api.comps.models;

import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.interfaces.IKVOptions;

/**
 * SDK与设备信息组件
 */
public interface SDKInfo extends Component {

    interface Options extends IKVOptions {
    }
}
