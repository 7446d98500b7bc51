/*
 * HttpProcessor variant whose onRequest callback receives a NetRequest.
 */
package com.tencent.gaya.foundation.api.comps.service.net.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;

public interface RequestProcessor extends HttpProcessor {

    void onRequest(NetRequest request);
}
