/*
 * Key names for encryption settings, the token and the encrypted store's name, in the shared
 * 'Class#CONSTANT' scheme.
 */
package com.tencent.gaya.foundation.api.comps.tools.funcs;

import com.tencent.gaya.framework.tools.KVMap;

public interface CryptFunc {

    enum Attribute implements KVMap.KVAttributes {
        ENCRYPT_TOKEN,
        ENCRYPT_STORE_NAME;

        @Override
        public String keyName() {
            return Attribute.class.getName() + "#" + name();
        }
    }
}
