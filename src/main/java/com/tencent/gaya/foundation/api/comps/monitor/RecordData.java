/*
 * Contract for a structured log record: whether it is sent in real time, and its extras as named
 * JSON models, assembled through a chainable Builder.
 */
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.tools.KVMap;

import java.util.Map;

/**
 * 结构化记录日志：按名字合入设备信息一起上报
 */
public interface RecordData {

    boolean isRealtime();

    Map<String, JsonModel> toJsonModelMap();

    enum Attribute implements KVMap.KVAttributes {
        EXTRA_OBJ_DATA,
        REAL_TIME;

        @Override
        public String keyName() {
            // The key name is the binary class name, a hash sign and the constant, ending for
            // example in RecordData$Attribute#REAL_TIME.
            return Attribute.class.getName() + "#" + name();
        }
    }

    /**
     * Wraps the type-name string that is passed to errorReport.
     */
    class BizType {
        public final String typeName;

        public BizType(String typeName) {
            this.typeName = typeName;
        }
    }

    interface Builder extends IBuilder<RecordData> {

        Builder errorReport(BizType type, int errCode, String errMsg, int elapse);

        Builder extra(String key, JsonModel extraData);

        Builder realtime(boolean isRealTime);
    }
}
