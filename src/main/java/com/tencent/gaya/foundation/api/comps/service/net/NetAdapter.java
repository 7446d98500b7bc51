/*
 * Transport that turns a NetRequest into a NetResponse and cancels a request by its request id.
 */
package com.tencent.gaya.foundation.api.comps.service.net;

/**
 * 网络连接适配器
 */
public interface NetAdapter {

    NetResponse doConnect(NetRequest request);

    boolean cancel(long reqId);
}
