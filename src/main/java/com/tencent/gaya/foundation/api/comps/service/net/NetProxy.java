/*
 * Proxy rule for requests, with a helper that maps its type string to a java.net.Proxy.Type.
 */
package com.tencent.gaya.foundation.api.comps.service.net;

import java.net.Proxy;

/**
 * 网络代理：匹配domain的主机改用proxyDomain，并经socketAddress代理
 */
public interface NetProxy {

    String getDomain();

    String getProxyDomain();

    String getProxyType();

    String getSocketAddress();

    final class ProxyType {

        /**
         * 按名字（不分大小写）取代理类型，默认HTTP
         */
        public static Proxy.Type getType(String type) {
            // Matches DIRECT, HTTP or SOCKS without regard to case. Any other string, null
            // included, falls back to HTTP: 'socks' gives SOCKS, but 'ftp' gives HTTP.
            for (Proxy.Type t : Proxy.Type.values()) {
                if (t.name().equalsIgnoreCase(type)) {
                    return t;
                }
            }
            return Proxy.Type.HTTP;
        }
    }
}
