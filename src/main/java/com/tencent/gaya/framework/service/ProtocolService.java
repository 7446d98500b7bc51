package com.tencent.gaya.framework.service;

/**
 * 协议服务
 */
public interface ProtocolService<R extends ProtocolService.Requester> {

    interface Requester {
    }
}
