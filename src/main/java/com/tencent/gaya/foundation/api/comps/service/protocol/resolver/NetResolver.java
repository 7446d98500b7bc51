/*
 * Conversion applied around a service call. performArgs rewrites the call's arguments given an
 * index range, and performResult turns a NetResponse into the call's result, with a logger at
 * hand.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;

/**
 * 服务方法的参数与响应转换
 */
public interface NetResolver {

    Object[] performArgs(int[] range, Object[] args);

    Object performResult(NetResponse response, SDKLog logger);
}
