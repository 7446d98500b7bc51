package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.interfaces.IKVOptions;

/**
 * 崩溃监控组件
 */
public interface SDKCrashMonitor extends Component {

    interface Options extends IKVOptions {
    }
}
