/*
 * Contract for a reporting component that takes events, records and report data through overloaded
 * report methods, plus common parameters for every event.
 */
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;

import java.util.Map;

/**
 * 上报组件
 */
public interface SDKReport extends Component {

    void report(EventData data);

    void report(RecordData recordData);

    void report(ReportData data);

    /**
     * 每个事件都带上的公共参数，会被保存
     */
    void updateCommonParams(Map<String, String> params);

    /**
     * The two reporting kernels a caller can choose from; the Options attributes include a KERNEL
     * key.
     */
    enum Kernel {
        CLS,
        Beacon
    }

    interface Options extends IKVOptions {

        enum Attribute implements KVMap.KVAttributes {
            EXTRA_PARAM,
            LOOPER,
            OPEN_LOG,
            KERNEL,
            PRODUCT_KEY;

            /**
             * The key name is the nested enum's binary name, a hash sign, then the constant.
             */
            @Override
            public String keyName() {
                return Attribute.class.getName() + "#" + name();
            }
        }
    }
}
