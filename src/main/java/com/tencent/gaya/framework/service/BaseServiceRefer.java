package com.tencent.gaya.framework.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 协议服务注册表
 * (自动生成代码时需要实现该类)
 */
public abstract class BaseServiceRefer {

    public static final Map<String, ServiceInfo> sServiceInfos = new ConcurrentHashMap<>();

    public abstract void installJceData();

    public abstract void installService();

    public final void addServiceInfo(String name, Class<? extends ProtocolService<?>> serviceClass) {
        sServiceInfos.put(name, new ServiceInfo(serviceClass));
    }

    public static class ServiceInfo {

        public final Class<? extends ProtocolService<?>> serviceClass;

        public ServiceInfo(Class<? extends ProtocolService<?>> serviceClass) {
            this.serviceClass = serviceClass;
        }
    }
}
