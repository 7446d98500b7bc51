/*
 * Builds RecordData by storing values in the options bundle inherited from OptionsModel. Extras
 * live in a map of JsonModel under EXTRA_OBJ_DATA, and errorReport stores an ErrorReport as the
 * extra named "report". build wraps the builder itself, so RecordDataImpl reads the bundle live
 * and sees changes made after build.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.foundation.api.comps.models.Options;
import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.gaya.foundation.api.comps.monitor.RecordData;
import com.tencent.gaya.framework.annotation.Json;

import java.util.HashMap;
import java.util.Map;

public class BeaconComponentBuilder extends OptionsModel implements RecordData.Builder {
    @Override
    public RecordData build() {
        return new RecordDataImpl(this);
    }

    @Override
    public RecordData.Builder errorReport(RecordData.BizType type, int errCode, String errMsg, int elapse) {
        final ErrorReport report = new ErrorReport();
        report.type = type.typeName;
        report.errorCode = errCode;
        report.message = errMsg;
        report.elapsedTime = elapse;
        this.extra("report", report);
        return this;
    }

    @Override
    public RecordData.Builder extra(String key, JsonModel extraData) {
        Map<String, JsonModel> container = new HashMap<>();
        Options options = this.asBundle();
        if (!options.has(RecordData.Attribute.EXTRA_OBJ_DATA)) {
            this.asBundle().set(RecordData.Attribute.EXTRA_OBJ_DATA, container);
        } else {
            container = this.asBundle().get(RecordData.Attribute.EXTRA_OBJ_DATA, new HashMap<String, JsonModel>());
        }
        container.put(key, extraData);
        return this;
    }

    @Override
    public RecordData.Builder realtime(boolean isRealTime) {
        this.asBundle().set(RecordData.Attribute.REAL_TIME, isRealTime);
        return this;
    }

    public static class RecordDataImpl implements RecordData {

        public final BeaconComponentBuilder builder;

        public RecordDataImpl(BeaconComponentBuilder builder) {
            this.builder = builder;
        }

        @Override
        public boolean isRealtime() {
            // Returns false when realtime was never set.
            return this.builder.asBundle().get(Attribute.REAL_TIME, false);
        }

        @Override
        public Map<String, JsonModel> toJsonModelMap() {
            // Returns an empty map when no extras were added.
            return this.builder.asBundle().get(Attribute.EXTRA_OBJ_DATA, new HashMap<String, JsonModel>());
        }
    }

    /**
     * Error fields with short JSON names: type, err, msg and rt, where rt holds the elapsed time.
     */
    public static class ErrorReport extends JsonModel {
        @Json(name = "type")
        public String type;
        @Json(name = "err")
        public int errorCode;
        @Json(name = "msg")
        public String message;
        @Json(name = "rt")
        public int elapsedTime;
    }
}
