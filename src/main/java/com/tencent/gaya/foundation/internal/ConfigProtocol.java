/*
 * Keeps a registry of named protocol services and builds each one lazily as a dynamic proxy that
 * forwards calls to a fresh ServiceProtocolImpl. The constructor reads a ProtocolRegister from the
 * context options. It records JCE data class-name mappings in JceModel.TypeRefs.refs and creates
 * one empty ServiceHolder per service name. Lookups by name or by class return the proxy cached in
 * the holder, or create it on first use from the current conf and the holder's extras. Extras
 * added later are pushed into every holder and into any service already built, but a service keeps
 * the conf value it was given when it was created.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolRegister;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.annotation.Service;
import com.tencent.gaya.framework.service.BaseServiceRefer;
import com.tencent.gaya.framework.service.ProtocolService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jce.JceData;

public abstract class ConfigProtocol implements Protocol {

    public static String sdkProtocolKey = "sdk_protocol";
    public static String partnerKey = "_private_partner";
    public static String servicesKey = "services";
    public static String businessConfKey = "business_conf";

    public static final String ID_FIELD = "id";
    public static final String NAME_FIELD = "name";
    public static final String CONFIG_FIELD = "business_conf";
    public static final String ENTRIES_FIELD = "services";

    public final SDKContext context;

    /**
     * Keyed by service name; entries are only added by addService and an existing name is never
     * replaced.
     */
    public final Map<String, ServiceHolder<?>> services;
    /**
     * Stays null until setConf is called; getConfValue answers null for every key while it is
     * null.
     */
    public ProtocolConfHolder conf;

    public ConfigProtocol(SDKContext context) {
        conf = null;
        this.context = context;
        services = new HashMap<>();
        // With no register option, register is null and BaseServiceRefer receives null classes; both
        // register methods below skip a null map.
        ProtocolRegister register = context.getOptions().getValue(Options.Attribute.REGISTER_CLASS, ProtocolRegister.class);
        registerJceDatas(BaseServiceRefer.getJceDatas(register == null ? null : register.getJceDataClz()));
        registerServices(BaseServiceRefer.getServiceInfos(register != null ? register.getServiceClz() : null));
    }

    public final <S extends ProtocolService<?>> ServiceHolder<S> findHolderByName(String name) {
        ServiceHolder<?> holder = services.get(name);
        // Answers null both for an unknown name and for a holder whose public name field no longer
        // equals its key.
        if (holder != null && holder.name.equals(name)) {
            return (ServiceHolder<S>) holder;
        }
        return null;
    }

    public final <S extends ProtocolService<?>> ServiceHolder<S> findHolder(Class<S> serviceClass) {
        // Linear scan with exact class equality, so a subtype does not match; if several names
        // share one class, HashMap iteration order decides which holder wins.
        for (ServiceHolder<?> holder : services.values()) {
            if (holder.serviceClass.equals(serviceClass)) {
                return (ServiceHolder<S>) holder;
            }
        }
        return null;
    }

    public <S extends ProtocolService<?>> S getServiceByName(String name) {
        ServiceHolder<S> holder;
        ProtocolService service;
        holder = findHolderByName(name);
        if (holder != null) {
            // The holder caches the proxy, so only the first lookup pays for createService; later
            // calls by name or by class get the same instance.
            if ((service = holder.service) != null) {
                return (S) service;
            } else {
                return createService(holder);
            }
        }
        return null;
    }

    public <S extends ProtocolService<?>> S getServiceByClass(Class<S> serviceClass) {
        ServiceHolder<S> holder;
        ProtocolService service;
        holder = findHolder(serviceClass);
        if (holder != null) {
            if ((service = holder.service) != null) {
                return (S) service;
            } else {
                return (S) createService(holder);
            }
        }
        return null;
    }

    public final <T extends JceData> void registerJceData(Class<T> jceClass) {
        try {
            // Instantiated only to read className(), so the class needs an accessible no-arg
            // constructor; if that fails the trace is printed and the class is not registered.
            JceData instance = jceClass.newInstance();
            if (instance != null) {
                String className = instance.className();
                String classNameJce;
                // Example: className() returning "" maps the Java class name to itself; returning
                // "Foo" maps "Foo" to the Java class name. A later class with the same key
                // overwrites the earlier entry.
                if ("".equals(className)) {
                    classNameJce = jceClass.getName();
                } else {
                    classNameJce = className;
                }
                JceModel.TypeRefs.refs.put(classNameJce, jceClass.getName());
            }
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> T getConfValue(String key, Class<T> valueType) {
        // Guarded because conf is only set through setConf after construction.
        if (conf == null) {
            return null;
        }
        return conf.data().getValue(key, valueType);
    }

    @Override
    public <S extends ProtocolService<?>> S getService(String name) {
        return getServiceByName(name);
    }

    public final Class<? extends ProtocolService.Requester> getRequesterClass(Class<? extends ProtocolService<?>> serviceClass) {
        Class requesterClass = null;
        // The service interface must declare at least one super-interface, and the first one is
        // read. For FooService extends ProtocolService<FooRequester> the result is FooRequester; a
        // raw interface, a wildcard or a type variable leaves it null.
        Type type = serviceClass.getGenericInterfaces()[0];
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] types = parameterizedType.getActualTypeArguments();
            if (types.length > 0) {
                Type argType = types[0];
                if (argType instanceof Class) {
                    requesterClass = (Class<? extends ProtocolService.Requester>) argType;
                }
            }
        }
        return requesterClass;
    }

    public final void registerJceDatas(Map<String, Class<? extends JceData>> map) {
        if (map != null) {
            Collection<Class<? extends JceData>> jceDatas = map.values();
            for (Class<? extends JceData> jceClass : jceDatas) {
                registerJceData(jceClass);
            }
        }
    }

    public final void registerServices(Map<String, BaseServiceRefer.ServiceInfo> serviceInfo) {
        if (serviceInfo != null) {
            Set<String> keys = serviceInfo.keySet();
            for (String key : keys) {
                BaseServiceRefer.ServiceInfo info = serviceInfo.get(key);
                addService(key, info);
            }
        }
    }

    public final void addService(String name, BaseServiceRefer.ServiceInfo info) {
        // The first registration of a name wins; info must be non-null because its serviceClass is
        // read.
        ServiceHolder<?> existing = services.get(name);
        if (existing == null) {
            ServiceHolder<?> serviceHolder = new ServiceHolder<>(name, info.serviceClass);
            services.put(name, serviceHolder);
        }
    }

    @SuppressWarnings("unchecked")
    public final <S extends ProtocolService<?>> S createService(final ServiceHolder<S> holder) {
        // Each creation gets its own impl, so proxies never share requester, service or conf
        // state.
        final ServiceProtocolImpl impl = new ServiceProtocolImpl<>(context);
        // Null when the service interface carries no @Service annotation; the impl receives that
        // null as is.
        final Service serviceAnnotation = holder.serviceClass.getAnnotation(Service.class);
        Class<? extends ProtocolService.Requester> requesterClass = getRequesterClass(holder.serviceClass);
        impl.setRequesterClass(requesterClass);
        impl.setService(serviceAnnotation);
        impl.setServiceConf(conf);
        // Every proxied call, setExtra included, is invoked reflectively on impl, which therefore
        // must be an instance of each method's declaring type. An exception inside impl arrives as
        // InvocationTargetException; it is printed and the call returns null.
        S result = (S) Proxy.newProxyInstance(ServiceProtocolImpl.class.getClassLoader(), new Class[]{holder.serviceClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                try {
                    return method.invoke(impl, args);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        // extras is still null if putExtra was never called before this service was built.
        result.setExtra(holder.extras);
        holder.service = result;
        return result;
    }

    public void setConf(ProtocolConfHolder conf) {
        this.conf = conf;
    }

    /**
     * Extras apply to every registered holder, not to one service; a built service receives the
     * whole updated map, and a service built later receives it at creation.
     */
    public final void putExtra(String key, String value) {
        Collection<ServiceHolder<?>> values = services.values();
        for (ServiceHolder<?> serviceHolder : values) {
            if (serviceHolder.extras == null) {
                serviceHolder.extras = new HashMap<>();
            }
            serviceHolder.extras.put(key, value);
            if (serviceHolder.service != null) {
                serviceHolder.service.setExtra(serviceHolder.extras);
            }
        }
    }

    public void putExtras(Map<String, String> extras) {
        // A null or empty map changes nothing.
        if (extras == null || extras.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, String>> entries = extras.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            putExtra(entry.getKey(), entry.getValue());
        }
    }

    /**
     * One slot per registered name: the declared interface, the lazily built proxy (null until
     * first lookup) and the extras passed to it.
     */
    public static class ServiceHolder<S extends ProtocolService<?>> {

        public String name;
        public Class<S> serviceClass;
        public S service;
        public Map<String, String> extras;

        public ServiceHolder(String name, Class<S> serviceClass) {
            this.name = name;
            this.serviceClass = serviceClass;
        }

    }
}
