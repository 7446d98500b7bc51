/*
 * Upgrades plain http URLs to https on outgoing requests when forcing is on, rewriting the URL
 * through the request builder.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;

/**
 * 强制https时，把http地址改为https
 */
public class HttpsPolicy implements RequestProcessor {

    public final boolean forceHttps;

    public HttpsPolicy(boolean forceHttps) {
        this.forceHttps = forceHttps;
    }

    public static HttpsPolicy create(boolean forceHttps) {
        return new HttpsPolicy(forceHttps);
    }

    @Override
    public void onRequest(NetRequest request) {
        String url = request.getUrl();
        if (forceHttps && url.startsWith("http://")) {
            request.getBuilder().url("https://" + url.substring("http://".length()));
        }
    }
}
