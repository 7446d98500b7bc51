/*
 * A loaded service protocol that looks up services by name and reads typed configuration values by
 * key. Options describe how a protocol is created: a key, extra query pairs, a ProtocolRegister,
 * and the resource its protocol file comes from. Attribute names the option keys.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.service.ProtocolService;
import com.tencent.gaya.framework.tools.KVMap;

/**
 * 服务协议：按名字提供服务，并带有协议配置
 */
public interface Protocol {

    <T> T getConfValue(String key, Class<T> valueType);

    <S extends ProtocolService<?>> S getService(String name);

    enum Resource {
        Asset,
        Raw,
        Json
    }

    interface Options extends IKVOptions {

        Options extraQuery(String key, String value);

        Options protocolKey(String key);

        Options protocolRegister(ProtocolRegister register);

        /**
         * 协议文件来源：Asset路径、Raw资源id或JSON文本
         */
        Options resourceFrom(Resource resource, Object from);

        enum Attribute implements KVMap.KVAttributes {
            KEY,
            RESOURCE,
            RESOURCE_DATA,
            EXTRA_QUERY,
            REGISTER_CLASS;

            /**
             * Keys read 'Protocol$Options$Attribute#' followed by the constant name.
             */
            @Override
            public String keyName() {
                return Attribute.class.getName() + "#" + name();
            }
        }
    }
}
