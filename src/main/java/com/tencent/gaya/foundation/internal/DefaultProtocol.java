/*
 * Adds nothing to ConfigProtocol beyond passing the SDK context to its constructor.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.SDKContext;

/**
 * 没有协议文件时的协议：只有注册的服务，没有业务配置
 */
public class DefaultProtocol extends ConfigProtocol {

    public DefaultProtocol(SDKContext context) {
        super(context);
    }
}
