/*
 * Component interface for the service protocol: it loads, creates and unloads a Protocol, returns
 * the current one, and looks up ProtocolService implementations by their class.
 */
package com.tencent.gaya.foundation.api.comps.service;

import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.service.ProtocolService;

/**
 * 服务协议组件
 */
public interface SDKProtocol extends Component {

    Protocol getCurrent();

    <S extends ProtocolService<?>> S getService(Class<S> serviceClass);

    void loadProtocol();

    Protocol newProtocol(Protocol.Options options);

    void unloadProtocol();
}
