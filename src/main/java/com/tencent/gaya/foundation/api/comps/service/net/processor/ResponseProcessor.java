/*
 * HttpProcessor variant whose onResponse callback receives a NetResponse.
 */
package com.tencent.gaya.foundation.api.comps.service.net.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;

public interface ResponseProcessor extends HttpProcessor {

    void onResponse(NetResponse response);
}
