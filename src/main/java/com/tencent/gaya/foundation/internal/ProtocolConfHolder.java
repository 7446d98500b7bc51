/*
 * Carries protocol settings as a KVMap.KeyValues store behind ProtocolConf. ProtocolConfigBuilder
 * fills one store with proxy list, privacy and HTTPS entries through chainable calls. build then
 * wraps that same store object in a new holder, so builder calls made after build still reach the
 * built holder's data.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolConf;
import com.tencent.gaya.framework.tools.KVMap;

import java.util.List;

/**
 * A holder for {@link ProtocolConf}
 */
public class ProtocolConfHolder implements ProtocolConf {

    public final KVMap.KeyValues values;

    public ProtocolConfHolder(KVMap.KeyValues values) {
        this.values = values;
    }

    @Override
    public KVMap.KeyValues data() {
        return values;
    }

    public static class ProtocolConfigBuilder {
        public final KVMap.KeyValues values = new KVMap.KeyValues();

        public static ProtocolConfigBuilder create() {
            return new ProtocolConfigBuilder();
        }

        public ProtocolConfigBuilder withNetProxyList(List<ProxyConfig.ProxyEntry> proxyList) {
            // The proxy list is stored under the raw List type, so readers must ask for it with
            // List.class.
            values.addValue(ProtocolConf.Attribute.NET_PROXY_LIST, List.class, proxyList);
            return this;
        }

        public ProtocolConfigBuilder withPrivacyProtection(boolean b) {
            values.addValue(ProtocolConf.Attribute.PRIVACY_PROTECTION, boolean.class, b);
            return this;
        }

        public ProtocolConfigBuilder withHttps(boolean b) {
            values.addValue(ProtocolConf.Attribute.USE_HTTPS, boolean.class, b);
            return this;
        }

        public ProtocolConfHolder build() {
            return new ProtocolConfHolder(values);
        }

    }

}
