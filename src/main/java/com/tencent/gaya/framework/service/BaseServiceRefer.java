/*
 * Process-wide registry of protocol services by name. Generated subclasses implement
 * installJceData and installService, and addServiceInfo records a service class in the shared
 * static map. getServiceInfos merges that map with caller-supplied classes into a new map, and
 * getJceDatas indexes JCE data classes by class name.
 */
package com.tencent.gaya.framework.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jce.JceData;

/**
 * 协议服务注册表
 * (自动生成代码时需要实现该类)
 */
public abstract class BaseServiceRefer {

    /**
     * Shared by all subclasses; calling addServiceInfo again with the same name replaces the
     * earlier entry.
     */
    public static final Map<String, ServiceInfo> sServiceInfos = new ConcurrentHashMap<>();

    public abstract void installJceData();

    public abstract void installService();

    public final void addServiceInfo(String name, Class<? extends ProtocolService<?>> serviceClass) {
        sServiceInfos.put(name, new ServiceInfo(serviceClass));
    }

    /**
     * 以类名为键的JCE数据类，列表为null时为null
     */
    public static Map<String, Class<? extends JceData>> getJceDatas(List<Class<? extends JceData>> classes) {
        if (classes == null) {
            return null;
        }
        Map<String, Class<? extends JceData>> map = new HashMap<>();
        for (Class<? extends JceData> cls : classes) {
            // Duplicate classes collapse into one key; for example, [A, A, B] gives two entries.
            map.put(cls.getName(), cls);
        }
        return map;
    }

    /**
     * 已安装的服务加上指定的服务，同名时指定的优先
     */
    public static Map<String, ServiceInfo> getServiceInfos(Map<String, Class<? extends ProtocolService<?>>> classes) {
        // Works on a copy, so merged entries never change the shared map, and each call returns an
        // independent map.
        Map<String, ServiceInfo> infos = new HashMap<>(sServiceInfos);
        if (classes != null) {
            for (Map.Entry<String, Class<? extends ProtocolService<?>>> entry : classes.entrySet()) {
                infos.put(entry.getKey(), new ServiceInfo(entry.getValue()));
            }
        }
        return infos;
    }

    public static class ServiceInfo {

        public final Class<? extends ProtocolService<?>> serviceClass;

        public ServiceInfo(Class<? extends ProtocolService<?>> serviceClass) {
            this.serviceClass = serviceClass;
        }
    }
}
