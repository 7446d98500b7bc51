/*
 * Logs request and response byte counts for URLs that match configured rules, but only while flow
 * logging is on. It acts as both a request processor and a response processor. Each side measures
 * its body and calls log, which checks the switch and then writes one line for each rule whose
 * pattern matches the URL.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetFlow;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseProcessor;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.framework.SDKContext;

import java.util.Map;

/**
 * 流量记录：开启日志时，按规则（标签对应地址的正则）记下匹配请求的收发字节数
 */
public class FlowController implements RequestProcessor, ResponseProcessor {

    public final NetFlow flow;
    public final SDKContext context;

    public FlowController(NetFlow flow, SDKContext context) {
        this.flow = flow;
        this.context = context;
    }

    public static FlowController create(NetFlow flow, SDKContext context) {
        return new FlowController(flow, context);
    }

    @Override
    public void onRequest(NetRequest request) {
        byte[] postData = request.getPostData();
        // A request without a body, such as a GET, counts as 0 bytes.
        log(request, "REQ", postData == null ? 0 : postData.length);
    }

    @Override
    public void onResponse(NetResponse response) {
        log(response.getRequest(), "RESP", response.getDataBody().length());
    }

    public final void log(NetRequest request, String kind, int bytes) {
        if (!flow.isEnableLogPrint()) {
            return;
        }
        SDKLog logger = context.getComponent(SDKLog.class);
        for (Map.Entry<String, String> rule : flow.getNetFlowRuleMap().entrySet()) {
            // String.matches needs the whole URL to match the pattern, and a URL that matches
            // several rules is logged once per rule.
            if (request.getUrl().matches(rule.getValue())) {
                // For rule key map and a 120-byte post body, the line reads FLOW[map] REQ 120B:
                // followed by the URL.
                logger.i(CommonLogTags.NET, "FLOW[" + rule.getKey() + "] " + kind + " " + bytes + "B: " + request.getUrl());
            }
        }
    }
}
