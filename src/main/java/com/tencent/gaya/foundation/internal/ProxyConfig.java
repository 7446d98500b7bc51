/*
 * A JSON model of network settings: an HTTPS flag that starts as true, a privacy-protection flag,
 * and a list of per-domain proxy entries. Each Json annotation gives the key its field maps to.
 * ProxyEntry returns its four string fields unchanged through the NetProxy getters, so code that
 * reads proxies sees exactly the parsed values.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.foundation.api.comps.service.net.NetProxy;
import com.tencent.gaya.framework.annotation.Json;

import java.util.List;

public class ProxyConfig extends JsonModel {

    /**
     * Initialized to true, so it stays true unless the parsed data sets it otherwise.
     */
    @Json(name = "service_use_https")
    public boolean serviceUseHttps = true;

    @Json(name = "privacy_protection")
    public boolean privacyProtection;

    @Json(name = "http_proxy")
    public List<ProxyConfig.ProxyEntry> httpProxy;

    /**
     * Each getter returns its field as parsed, which may be null.
     */
    public static class ProxyEntry extends JsonModel implements NetProxy {

        @Json(name = "domain")
        public String domain;

        @Json(name = "proxy_domain")
        public String proxyDomain;

        @Json(name = "socket_address")
        public String socketAddress;

        @Json(name = "proxy_type")
        public String proxyType;

        @Override
        public String getDomain() {
            return domain;
        }

        @Override
        public String getProxyDomain() {
            return proxyDomain;
        }

        @Override
        public String getProxyType() {
            return proxyType;
        }

        @Override
        public String getSocketAddress() {
            return socketAddress;
        }
    }
}
