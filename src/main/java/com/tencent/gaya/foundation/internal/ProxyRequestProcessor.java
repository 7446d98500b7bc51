/*
 * Rewrites each outgoing request's URL and connection proxy from a list of proxy rules. rewriteUrl
 * tests each rule's domain as a regular expression against the URL host. On a match it may swap in
 * the rule's proxy domain, and it sets a java.net.Proxy from the rule's socket address, or a
 * direct connection when none is usable. Every rule is checked against the original URL, so when
 * several match, the last one wins for both host and proxy.
 */
package com.tencent.gaya.foundation.internal;

import android.net.Uri;

import com.tencent.gaya.foundation.api.comps.service.net.NetProxy;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.framework.tools.TextUtils;

import java.net.InetSocketAddress;
import java.util.List;

public class ProxyRequestProcessor implements RequestProcessor {

    public final List<NetProxy> proxies;

    public ProxyRequestProcessor(List<NetProxy> proxies) {
        this.proxies = proxies;
    }

    public static ProxyRequestProcessor ofProxies(List<NetProxy> proxies) {
        return new ProxyRequestProcessor(proxies);
    }

    @Override
    public void onRequest(NetRequest request) {
        request.getBuilder().url(rewriteUrl(request));
    }

    public final String rewriteUrl(NetRequest request) {
        String url = request.getUrl();
        // A null or empty list returns the URL unchanged and leaves the builder's proxy untouched.
        if (this.proxies == null || this.proxies.isEmpty()) {
            return url;
        }
        String target = url;
        for (int i = 0; i < this.proxies.size(); i++) {
            NetProxy proxy = this.proxies.get(i);
            if (proxy == null || TextUtils.isEmpty(proxy.getDomain())) {
                continue;
            }
            // For example, the domain .*\.map\.test matches the host a.map.test but not
            // map.test.other, because the whole host must match.
            if (hostMatches(url, proxy.getDomain())) {
                if (!TextUtils.isEmpty(proxy.getProxyDomain())) {
                    target = replaceHost(url, proxy.getDomain(), proxy.getProxyDomain());
                }
                // A matching rule always sets a proxy, so a rule without a usable address resets
                // the builder to a direct connection.
                java.net.Proxy connectionProxy = java.net.Proxy.NO_PROXY;
                if (!TextUtils.isEmpty(proxy.getSocketAddress())) {
                    Uri uri = Uri.parse(proxy.getSocketAddress());
                    String host = uri.getHost();
                    int port = uri.getPort();
                    // an invalid port keeps the direct connection
                    if (port >= 0 && port <= 65535) {
                        InetSocketAddress address = new InetSocketAddress(host, port);
                        connectionProxy = new java.net.Proxy(NetProxy.ProxyType.getType(proxy.getProxyType()), address);
                    }
                }
                request.getBuilder().proxy(connectionProxy);
            }
        }
        return target;
    }

    public final String replaceHost(String url, String originDomain, String proxyDomain) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Only schemes beginning with http are considered; any other scheme, or none, leaves the
        // URL as it is.
        if (scheme != null && scheme.startsWith("http")) {
            String host = uri.getHost();
            if (host != null && !TextUtils.isEmpty(host)) {
                if (host.matches(originDomain)) {
                    Uri.Builder uriBuilder = uri.buildUpon();
                    uriBuilder.encodedAuthority(proxyDomain);
                    uri = uriBuilder.build();
                    url = uri.toString();
                }
            }
        }
        return url;
    }

    public final boolean hostMatches(String url, String domain) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme != null && scheme.startsWith("http")) {
            String host = uri.getHost();
            if (host != null && !TextUtils.isEmpty(host)) {
                return host.matches(domain);
            }
        }
        return false;
    }

}
