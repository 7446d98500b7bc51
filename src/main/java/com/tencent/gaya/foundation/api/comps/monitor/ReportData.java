package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 按事件码上报的数据
 */
public class ReportData {

    public static final Companion Companion = new Companion();

    private Type type;
    private String code;
    private final Map<String, String> params = new HashMap<>();

    public String code() {
        return code;
    }

    public Map<String, String> params() {
        return params;
    }

    @Override
    public String toString() {
        return type + " " + code + " " + params;
    }

    public enum Type {
        Event
    }

    public static final class Companion {

        private Companion() {
        }

        public Builder newBuilder() {
            return new Builder();
        }
    }

    public static final class Builder {

        private final ReportData data = new ReportData();

        public Builder type(Type type) {
            data.type = type;
            return this;
        }

        public Builder code(String code) {
            data.code = code;
            return this;
        }

        public Builder params(String key, String value) {
            data.params.put(key, value);
            return this;
        }

        public ReportData build() {
            return data;
        }
    }
}
