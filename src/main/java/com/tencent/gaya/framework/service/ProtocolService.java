/*
 * Contract for a configurable protocol service. It reports its name, production and test hosts,
 * port and flags, and it accepts overrides for each of these through setters, plus a user agent
 * and extra values. makeRequest produces a Requester, and Requester is a marker interface that
 * service-specific request types extend.
 */
package com.tencent.gaya.framework.service;

import java.util.Map;

/**
 * 协议服务
 */
public interface ProtocolService<R extends ProtocolService.Requester> {

    /**
     * 服务请求者：注解方法的代理
     */
    R makeRequest();

    String name();

    String host();

    String hostTest();

    String getServiceHost();

    String getServiceUrl();

    int port();

    void setUseTest(boolean useTest);

    void setHost(String host);

    void setHostTest(String hostTest);

    void setPort(int port);

    void setAllow(boolean allow);

    void setUseHttps(boolean useHttps);

    boolean useTest();

    boolean isAllow();

    boolean useHttps();

    void setUserAgent(String userAgent);

    void setExtra(Map<String, String> extra);

    interface Requester {
    }
}
