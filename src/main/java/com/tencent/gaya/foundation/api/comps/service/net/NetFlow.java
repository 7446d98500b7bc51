/*
 * Read-only set of traffic rules that map a tag to an address rule, plus a log-print flag.
 * Instances come from Companion.newBuilder, which returns the internal NetFlowImpl builder.
 */
package com.tencent.gaya.foundation.api.comps.service.net;

import com.tencent.gaya.foundation.internal.NetFlowImpl;

import java.util.Map;

/**
 * 流量规则：标签对应的地址规则
 */
public interface NetFlow {

    Map<String, String> getNetFlowRuleMap();

    boolean isEnableLogPrint();

    interface Builder {

        Builder addRule(String key, String value);

        Builder enableLogPrint(boolean on);

        NetFlow build();
    }

    final class Companion {

        public static Builder newBuilder() {
            return new NetFlowImpl.FlowBuilder();
        }
    }
}
