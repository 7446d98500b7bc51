/*
 * Per-business factory that installs component registries, creates components on demand by
 * reflection, and drives their lifecycle. doInitialize must run first: it stores the options,
 * builds an SDKContext around the inner delegate, and installs the foundation registries followed
 * by the subclass's own registries from loadComponentRefers. After that, the delegate's
 * getComponent returns a registered component or instantiates the implementation class recorded by
 * BaseCompRefer for this bizId. LifecycleComponents created this way are registered, so they
 * receive the context and are taken through create, start and resume. Static helpers locate
 * Builder and Options implementation classes through SDKCompRefer annotations and keep a
 * process-wide object cache keyed by business, component and template class.
 */
package com.tencent.gaya.framework.internal;

import android.content.Context;

import com.tencent.gaya.foundation.internal.CompRefer_models_info;
import com.tencent.gaya.foundation.internal.CompRefer_monitor_beacon;
import com.tencent.gaya.foundation.internal.CompRefer_monitor_bugly;
import com.tencent.gaya.foundation.internal.CompRefer_multitask_jobs;
import com.tencent.gaya.foundation.internal.CompRefer_service_net;
import com.tencent.gaya.foundation.internal.CompRefer_service_protocol;
import com.tencent.gaya.foundation.internal.CompRefer_tools_apollo;
import com.tencent.gaya.foundation.internal.CompRefer_tools_cache;
import com.tencent.gaya.foundation.internal.CompRefer_tools_fs;
import com.tencent.gaya.foundation.internal.CompRefer_tools_func;
import com.tencent.gaya.foundation.internal.CompRefer_tools_logger;
import com.tencent.gaya.foundation.internal.ServiceReferImpl_framework;
import com.tencent.gaya.framework.BaseCompRefer;
import com.tencent.gaya.framework.BizContainer;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.ComponentRefer;
import com.tencent.gaya.framework.LifecycleComponent;
import com.tencent.gaya.framework.LifecycleOwner;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKDelegate;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.service.BaseServiceRefer;
import com.tencent.gaya.framework.tools.ReflectTool;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 业务工厂：安装组件注册表，按需创建组件并驱动其生命周期
 */
public abstract class BaseSDKFactory {

    /**
     * Shared by every factory in the process; cacheKey puts the bizId into each key, so entries of
     * different businesses do not collide.
     */
    private static final Map<String, Object> sCacheObjs = new ConcurrentHashMap<>();

    public final int bizId;
    private BizOptions mBizOptions;
    private SDKContext mSDKContext;
    /**
     * Registered components keyed by the interface class they were requested under; getComponent
     * locks this map, so lookup, creation and registration happen as one step.
     */
    private final Map<Class<? extends Component>, LifecycleComponent> mComponents = new ConcurrentHashMap<>();
    /**
     * A component's presence here marks it as registered; registerComponent relies on this to
     * ignore repeat registrations, and unregisterComponent takes the owner from here to dispatch
     * destroy.
     */
    private final Map<LifecycleComponent, LifecycleOwner> mOwners = new ConcurrentHashMap<>();
    /**
     * Inner delegate handed to SDKContext and returned by getDelegateProxy; it is separate from
     * the subclass's getDelegate and reads this factory's own fields.
     */
    private final SDKDelegate mDelegate = new DelegateImpl();

    public BaseSDKFactory(int bizId) {
        this.bizId = bizId;
    }

    public abstract SDKDelegate getDelegate();

    public abstract List<ComponentRefer> loadComponentRefers();

    /**
     * Returns the inner delegate, which serves this factory's options and components, not the
     * object supplied by getDelegate.
     */
    public final SDKDelegate getDelegateProxy() {
        return mDelegate;
    }

    // 基础库生成的组件注册表与服务注册表（重复安装无影响）
    private static void installFoundationRefers() {
        // Runs on every doInitialize and also from findReferClass when a lookup misses, so this
        // method can run several times in one process.
        ComponentRefer[] foundationRefers = {
                new CompRefer_models_info(), new CompRefer_monitor_beacon(), new CompRefer_monitor_bugly(),
                new CompRefer_multitask_jobs(), new CompRefer_service_net(), new CompRefer_service_protocol(),
                new CompRefer_tools_apollo(), new CompRefer_tools_cache(), new CompRefer_tools_fs(),
                new CompRefer_tools_func(), new CompRefer_tools_logger()
        };
        for (ComponentRefer refer : foundationRefers) {
            refer.installRefers();
        }
        // JCE data classes are installed before the services.
        BaseServiceRefer serviceRefer = new ServiceReferImpl_framework();
        serviceRefer.installJceData();
        serviceRefer.installService();
    }

    /**
     * Must run before components are requested: until then mSDKContext and mBizOptions are null,
     * so a component registered earlier would receive a null context from onBizContextChange.
     */
    public void doInitialize(Context context, BizOptions options) {
        mBizOptions = options;
        mSDKContext = new SDKContext(context, bizId, mDelegate);
        installFoundationRefers();
        List<ComponentRefer> refers = loadComponentRefers();
        // A null list from loadComponentRefers means only the foundation registries are installed.
        if (refers != null) {
            for (ComponentRefer refer : refers) {
                refer.installRefers();
            }
        }
    }

    /**
     * Returns a one-entry registry mapping iCompClass to implCompClass for the given bizId;
     * nothing is recorded until its installRefers runs, for example when it is included in the
     * list from loadComponentRefers.
     */
    public ComponentRefer innerBuildComponentRefer(final int bizId, final Class<? extends Component> iCompClass,
                                                   final Class<? extends Component> implCompClass) {
        return new BaseCompRefer() {
            @Override
            public void installRefers() {
                addRefers(iCompClass, bizId, implCompClass);
            }
        };
    }

    /**
     * Returns the builder class declared on cClazz's implementation that is both a templateClass
     * and an IBuilder, or null if there is none.
     */
    public static Class<? extends IBuilder> getCompRefBuildImplementClass(int bizId, Class<? extends Component> cClazz,
                                                                          Class<?> templateClass) {
        return findReferClass(bizId, cClazz, templateClass, true, IBuilder.class);
    }

    /**
     * Same lookup as the builder variant, but it searches optionsClasses and requires IKVOptions.
     */
    public static Class<? extends IKVOptions> getCompRefOptionImplementClass(int bizId, Class<? extends Component> cClazz,
                                                                             Class<?> templateClass) {
        return findReferClass(bizId, cClazz, templateClass, false, IKVOptions.class);
    }

    public static void saveCacheObj(int bizId, Class<? extends Component> cClazz, Class<?> templateClass, Object obj) {
        sCacheObjs.put(cacheKey(bizId, cClazz, templateClass), obj);
    }

    /**
     * Returns null when nothing is stored under the key, or when the stored object is not an
     * instance of templateClass.
     */
    public static <T> T getCacheObj(int bizId, Class<? extends Component> cClazz, Class<T> templateClass) {
        Object obj = sCacheObjs.get(cacheKey(bizId, cClazz, templateClass));
        return templateClass.isInstance(obj) ? templateClass.cast(obj) : null;
    }

    private static String cacheKey(int bizId, Class<?> cClazz, Class<?> templateClass) {
        // Example: bizId 3, Component and IKVOptions give
        // "3#com.tencent.gaya.framework.Component#com.tencent.gaya.framework.interfaces.IKVOptions".
        return bizId + "#" + cClazz.getName() + "#" + templateClass.getName();
    }

    // 在组件实现类的 SDKCompRefer 声明中查找实现了模板接口的类
    private static <T> Class<? extends T> findReferClass(int bizId, Class<? extends Component> cClazz,
                                                        Class<?> templateClass, boolean builder, Class<T> kind) {
        Class<?> implClass = BaseCompRefer.getComponentImplClass(bizId, cClazz);
        if (implClass == null) {
            // 首次初始化前新建的选项也要找到其实现类
            installFoundationRefers();
            implClass = BaseCompRefer.getComponentImplClass(bizId, cClazz);
        }
        // A missing implementation class, or one without SDKCompRefer, ends in null.
        SDKCompRefer refer = implClass == null ? null : implClass.getAnnotation(SDKCompRefer.class);
        if (refer != null) {
            // Returns the first declared class that is assignable to both templateClass and kind.
            // For example, with optionsClasses {A, B} where only B implements both, B is returned.
            for (Class<?> cls : builder ? refer.builderClasses() : refer.optionsClasses()) {
                if (templateClass.isAssignableFrom(cls) && kind.isAssignableFrom(cls)) {
                    return cls.asSubclass(kind);
                }
            }
        }
        return null;
    }

    /**
     * Exposes this factory's state to SDKContext; every method reads fields that stay null until
     * doInitialize has run.
     */
    private final class DelegateImpl extends SDKDelegate {

        @Override
        public BizOptions getBizOptions() {
            return mBizOptions;
        }

        @Override
        public void registerBiz(BizContainer container) {
            container.onContextRegistered(mSDKContext);
        }

        @Override
        public void registerComponent(Class<? extends Component> componentClass, LifecycleComponent component) {
            // A component that is already registered is ignored, so registering it again under
            // another class neither adds that class nor reruns its lifecycle.
            if (mOwners.containsKey(component)) {
                return;
            }
            // The component gets the context before it creates its owner. The owner is stored
            // before dispatching, so an unregisterComponent call made during create, start or
            // resume can find it and dispatch destroy.
            mComponents.put(componentClass, component);
            component.onBizContextChange(mSDKContext);
            LifecycleOwner owner = component.newLifecycleOwner();
            mOwners.put(component, owner);
            owner.dispatchOnCreate();
            owner.dispatchOnStart();
            owner.dispatchOnResume();
        }

        @Override
        public void unregisterComponent(LifecycleComponent component) {
            // Removes one class mapping whose value is this component, because values().remove
            // drops a single matching entry.
            mComponents.values().remove(component);
            LifecycleOwner owner = mOwners.remove(component);
            // Destroy is dispatched only when the component had been registered; an unknown
            // component is a no-op.
            if (owner != null) {
                owner.dispatchOnDestroy();
            }
        }

        @Override
        public <C extends Component> C getComponent(Class<C> componentClass) {
            // Holding the lock across lookup, creation and registration means concurrent first
            // requests for one class get the same instance instead of each creating one.
            synchronized (mComponents) {
                Object component = mComponents.get(componentClass);
                if (component == null) {
                    // On a miss, the implementation recorded for this bizId is built with its
                    // no-argument constructor. A result that is not a LifecycleComponent is
                    // returned but never stored, so each call creates a new instance.
                    Class<C> implClass = BaseCompRefer.getComponentImplClass(bizId, componentClass);
                    component = implClass == null ? null : ReflectTool.newInstance(implClass);
                    if (component instanceof LifecycleComponent) {
                        registerComponent(componentClass, (LifecycleComponent) component);
                    }
                }
                // Returns null when no implementation is recorded, construction fails, or the
                // object does not implement componentClass.
                return componentClass.isInstance(component) ? componentClass.cast(component) : null;
            }
        }
    }

    /**
     * An entry that the factory keeps in order of its rank.
     */
    public static final class RankedEntry {
        public final int rank;

        public RankedEntry(int rank) {
            this.rank = rank;
        }
    }

    public static final class RankOrder {
        /**
         * Orders two entries by rank, the smallest first.
         */
        public static int compare(RankedEntry first, RankedEntry second) {
            // Integer.compare avoids the overflow that subtracting ranks would cause. For example,
            // ranks 2 and 5 give a negative result, so rank 2 sorts first.
            return Integer.compare(first.rank, second.rank);
        }
    }
}
