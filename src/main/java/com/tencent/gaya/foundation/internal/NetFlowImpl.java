/*
 * Holds network flow rules and a log flag collected by FlowBuilder; build() wraps the builder
 * itself, so rules added after build() still show in the built NetFlow.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetFlow;

import java.util.HashMap;
import java.util.Map;

public class NetFlowImpl implements NetFlow {
    public final FlowBuilder builder;

    public NetFlowImpl(FlowBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Map<String, String> getNetFlowRuleMap() {
        if (builder != null) {
            // Returns the builder's own map, or a new empty map if addRule was never called or
            // there is no builder.
            return FlowBuilder.getRules(builder);
        }
        return new HashMap<String, String>();
    }

    @Override
    public boolean isEnableLogPrint() {
        if (builder != null) {
            return FlowBuilder.isLogPrintEnabled(builder);
        }
        return false;
    }

    public static class FlowBuilder implements NetFlow.Builder {
        public Map<String, String> rules;
        public boolean logPrintEnabled;

        @Override
        public Builder addRule(String key, String value) {
            // The map is created on the first rule, and a repeated key replaces its earlier value.
            if (rules == null) {
                rules = new HashMap<>();
            }
            rules.put(key, value);
            return this;
        }

        @Override
        public Builder enableLogPrint(boolean on) {
            logPrintEnabled = on;
            return this;
        }

        @Override
        public NetFlow build() {
            return new NetFlowImpl(this);
        }

        public static Map getRules(FlowBuilder builder) {
            return builder.rules != null ? builder.rules : new HashMap<String, String>();
        }

        public static boolean isLogPrintEnabled(FlowBuilder builder) {
            return builder.logPrintEnabled;
        }
    }
}
