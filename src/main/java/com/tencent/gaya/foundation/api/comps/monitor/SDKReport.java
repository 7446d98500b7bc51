package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.interfaces.IKVOptions;

/**
 * 上报组件
 */
public interface SDKReport extends Component {

    void report(EventData data);

    void report(ReportData data);

    interface Options extends IKVOptions {
    }
}
