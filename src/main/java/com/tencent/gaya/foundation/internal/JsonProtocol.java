/*
 * Applies protocol JSON to a ConfigProtocol. applyConfig turns the top-level object into the
 * protocol conf and also publishes its proxy list to the SDK options. addEntry patches the host
 * settings of one named service, and fields absent from the entry leave that service's current
 * values.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetProxy;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.service.ProtocolService;
import com.tencent.gaya.framework.tools.JsonUtils;

import org.json.JSONObject;

/**
 * 由协议JSON配置的协议：业务配置（https、隐私、代理列表）与各服务的主机设置
 */
public class JsonProtocol extends ConfigProtocol {

    public JsonProtocol(SDKContext context) {
        super(context);
    }

    public void applyConfig(JSONObject config) {
        // The JSON is round-tripped through its text form into a ProxyConfig model.
        ProxyConfig proxyConfig = JsonUtils.parseToModel(config.toString(), ProxyConfig.class);
        setConf(ProtocolConfHolder.ProtocolConfigBuilder.create()
                .withNetProxyList(proxyConfig.httpProxy)
                .withPrivacyProtection(proxyConfig.privacyProtection)
                .withHttps(proxyConfig.serviceUseHttps)
                .build());
        // 代理列表同时作为SDK的网络代理，由每个请求的代理处理器使用
        if (proxyConfig.httpProxy != null) {
            // A null proxy list skips this step, so any proxy array already in the options stays.
            context.getOptions().data().addValue(NetRequest.Attribute.NET_PROXY, NetProxy[].class,
                    proxyConfig.httpProxy.toArray(new NetProxy[0]));
        }
    }

    /**
     * 一个服务的设置：name，以及可选的host、test_host、port、use_https、use_test、allow
     */
    public void addEntry(JSONObject entry) {
        // A missing name reads as an empty string, and a name with no registered service is
        // ignored.
        ProtocolService<?> service = getServiceByName(entry.optString("name"));
        if (service == null) {
            return;
        }
        if (entry.has("host")) {
            service.setHost(entry.optString("host"));
        }
        if (entry.has("test_host")) {
            service.setHostTest(entry.optString("test_host"));
        }
        if (entry.has("port")) {
            // optInt gives 0 for a value that is not a number, so a malformed port becomes 0.
            service.setPort(entry.optInt("port"));
        }
        if (entry.has("use_https")) {
            service.setUseHttps(entry.optBoolean("use_https"));
        }
        if (entry.has("use_test")) {
            service.setUseTest(entry.optBoolean("use_test"));
        }
        if (entry.has("allow")) {
            service.setAllow(entry.optBoolean("allow"));
        }
    }
}
