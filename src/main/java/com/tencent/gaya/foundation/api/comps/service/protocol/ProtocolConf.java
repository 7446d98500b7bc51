/*
 * Business settings of a protocol, held as key-value options. Attribute names the keys for the
 * proxy list, privacy protection and HTTPS use.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;

/**
 * 协议的业务配置
 */
public interface ProtocolConf extends IKVOptions {

    enum Attribute implements KVMap.KVAttributes {
        NET_PROXY_LIST,
        PRIVACY_PROTECTION,
        USE_HTTPS;

        @Override
        public String keyName() {
            return Attribute.class.getName() + "#" + name();
        }
    }
}
