/*
 * Mutable report with a type, a code, a realtime flag and string params. Builder fills one
 * instance and build() returns it.
 */
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.interfaces.IBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计SDK事件
 */
public class ReportData {

    public Type type;
    public String code;
    public boolean realtime;
    public final Map<String, String> params = new HashMap<>();

    public String code() {
        return code;
    }

    public Map<String, String> params() {
        return params;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public enum Type {
        Event
    }

    /**
     * Static factory holder; each newBuilder() call gives a fresh Builder with a fresh ReportData.
     */
    public static final class Companion {

        public static Builder newBuilder() {
            return new Builder();
        }
    }

    public static class Builder implements IBuilder<ReportData> {

        public final ReportData data = new ReportData();

        public Builder type(Type type) {
            data.type = type;
            return this;
        }

        public Builder code(String code) {
            data.code = code;
            return this;
        }

        /**
         * Each call adds one entry, and a repeated key overwrites the earlier value.
         */
        public Builder params(String key, String value) {
            data.params.put(key, value);
            return this;
        }

        @Override
        public ReportData build() {
            // Returns the builder's own instance, not a copy.
            return data;
        }
    }
}
