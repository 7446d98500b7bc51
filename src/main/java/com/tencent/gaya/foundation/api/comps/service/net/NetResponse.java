/*
 * Result of a NetRequest: the originating request, an availability flag, a status code, and a raw
 * body with bytes, text, length and any exception.
 */
package com.tencent.gaya.foundation.api.comps.service.net;

/**
 * 网络响应
 */
public interface NetResponse {

    NetRequest getRequest();

    /**
     * Every resolver checks this before it reads the body.
     */
    boolean available();

    int getStatusCode();

    RawDataBody getDataBody();

    interface RawDataBody {

        byte[] data();

        String dataString();

        int length();

        Exception exception();
    }
}
