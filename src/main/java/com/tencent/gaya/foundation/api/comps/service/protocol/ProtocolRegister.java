/*
 * Registry that a protocol is built with. It holds the JCE data classes it knows and a map from
 * command name to ProtocolService class, and it is assembled through Builder.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol;

import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.service.ProtocolService;

import java.util.List;
import java.util.Map;

import jce.JceData;

/**
 * 协议注册表：JCE数据类与命令名对应的服务类
 */
public interface ProtocolRegister {

    List<Class<? extends JceData>> getJceDataClz();

    Map<String, Class<? extends ProtocolService<?>>> getServiceClz();

    interface Builder extends IBuilder<ProtocolRegister> {

        Builder jceDataClz(Class<? extends JceData>... clz);

        Builder serviceClz(String cmdName, Class<? extends ProtocolService<?>> clz);
    }
}
