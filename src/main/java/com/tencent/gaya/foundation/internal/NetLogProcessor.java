/*
 * Request and response hook that writes network traffic to the SDK log under the NET tag. Both
 * callbacks look up the SDKLog component on every call. They log only when that component exists
 * and the request is marked debuggable. A request is logged with its id, method and URL, and its
 * response reuses the same id so the two lines can be matched.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseProcessor;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.SDKContext;

public class NetLogProcessor implements RequestProcessor, ResponseProcessor {

    public final SDKContext context;

    public NetLogProcessor(SDKContext context) {
        this.context = context;
    }

    public static NetLogProcessor create(SDKContext context) {
        return new NetLogProcessor(context);
    }

    @Override
    public void onRequest(NetRequest request) {
        Logger loggerComp = context.getComponent(SDKLog.class);
        if (request.isDebuggable() && loggerComp != null) {
            // For example, a request with id 7 sent by POST logs "REQ[7][POST]: " followed by the
            // URL.
            loggerComp.d(CommonLogTags.NET, new StringBuilder()
                    .append("REQ[")
                    .append(request.getRequestId())
                    .append("][")
                    .append(request.getMethod().name())
                    .append("]: ")
                    .append(request.getUrl())
                    .toString());
        }
    }

    @Override
    public void onResponse(NetResponse response) {
        Logger loggerComp = context.getComponent(SDKLog.class);
        if (response.getRequest().isDebuggable() && loggerComp != null) {
            String respDataInfo;
            NetRequest.ResponseBodyType bodyType = response.getRequest().getRespBodyType();
            // Only string bodies have their content logged; for other body types the type name is
            // printed instead, so binary data never reaches the log.
            switch (bodyType) {
                case STRING: {
                    respDataInfo = response.getDataBody().dataString();
                    break;
                }
                default:{
                    respDataInfo = bodyType.name();
                    break;
                }
            }
            // The line ends with " - " and the body length, for example "RESP[7]: ok - 2".
            loggerComp.d(CommonLogTags.NET, new StringBuilder()
                    .append("RESP[")
                    .append(response.getRequest().getRequestId())
                    .append("]: ")
                    .append(respDataInfo)
                    .append(" - ")
                    .append(response.getDataBody().length())
                    .toString());
        }
    }
}
