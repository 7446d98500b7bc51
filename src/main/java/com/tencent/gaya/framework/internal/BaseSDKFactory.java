package com.tencent.gaya.framework.internal;

import android.content.Context;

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

    private static final String REFER_PACKAGE = "com.tencent.gaya.foundation.internal.";

    // 基础库生成的组件注册表与服务注册表，未编入的类会被跳过
    private static final String[] FOUNDATION_REFERS = {
            "CompRefer_models_info", "CompRefer_monitor_beacon", "CompRefer_monitor_bugly",
            "CompRefer_multitask_jobs", "CompRefer_service_net", "CompRefer_service_protocol",
            "CompRefer_tools_apollo", "CompRefer_tools_cache", "CompRefer_tools_fs",
            "CompRefer_tools_func", "CompRefer_tools_logger"
    };
    private static final String[] SERVICE_REFERS = {"ServiceReferImpl_framework"};

    private static final Map<String, Object> sCacheObjs = new ConcurrentHashMap<>();

    public final int bizId;
    private BizOptions mBizOptions;
    private SDKContext mSDKContext;
    private final Map<Class<? extends Component>, LifecycleComponent> mComponents = new ConcurrentHashMap<>();
    private final Map<LifecycleComponent, LifecycleOwner> mOwners = new ConcurrentHashMap<>();
    private final SDKDelegate mDelegate = new DelegateImpl();

    public BaseSDKFactory(int bizId) {
        this.bizId = bizId;
    }

    public abstract SDKDelegate getDelegate();

    public abstract List<ComponentRefer> loadComponentRefers();

    public final SDKDelegate getDelegateProxy() {
        return mDelegate;
    }

    public void doInitialize(Context context, BizOptions options) {
        mBizOptions = options;
        mSDKContext = new SDKContext(context, bizId, mDelegate);
        ClassLoader loader = getClass().getClassLoader();
        for (String name : FOUNDATION_REFERS) {
            Class<? extends ComponentRefer> cls = ReflectTool.findClass(REFER_PACKAGE + name, ComponentRefer.class, loader);
            if (cls != null) {
                ReflectTool.newInstance(cls).installRefers();
            }
        }
        for (String name : SERVICE_REFERS) {
            Class<? extends BaseServiceRefer> cls = ReflectTool.findClass(REFER_PACKAGE + name, BaseServiceRefer.class, loader);
            if (cls != null) {
                BaseServiceRefer refer = ReflectTool.newInstance(cls);
                refer.installJceData();
                refer.installService();
            }
        }
        List<ComponentRefer> refers = loadComponentRefers();
        if (refers != null) {
            for (ComponentRefer refer : refers) {
                refer.installRefers();
            }
        }
    }

    public ComponentRefer innerBuildComponentRefer(final int bizId, final Class<? extends Component> iCompClass,
                                                   final Class<? extends Component> implCompClass) {
        return new BaseCompRefer() {
            @Override
            public void installRefers() {
                addRefers(iCompClass, bizId, implCompClass);
            }
        };
    }

    public static Class<? extends IBuilder> getCompRefBuildImplementClass(int bizId, Class<? extends Component> cClazz,
                                                                          Class<?> templateClass) {
        return findReferClass(bizId, cClazz, templateClass, true, IBuilder.class);
    }

    public static Class<? extends IKVOptions> getCompRefOptionImplementClass(int bizId, Class<? extends Component> cClazz,
                                                                             Class<?> templateClass) {
        return findReferClass(bizId, cClazz, templateClass, false, IKVOptions.class);
    }

    public static void saveCacheObj(int bizId, Class<? extends Component> cClazz, Class<?> templateClass, Object obj) {
        sCacheObjs.put(cacheKey(bizId, cClazz, templateClass), obj);
    }

    public static <T> T getCacheObj(int bizId, Class<? extends Component> cClazz, Class<T> templateClass) {
        Object obj = sCacheObjs.get(cacheKey(bizId, cClazz, templateClass));
        return templateClass.isInstance(obj) ? templateClass.cast(obj) : null;
    }

    private static String cacheKey(int bizId, Class<?> cClazz, Class<?> templateClass) {
        return bizId + "#" + cClazz.getName() + "#" + templateClass.getName();
    }

    // 在组件实现类的 SDKCompRefer 声明中查找实现了模板接口的类
    private static <T> Class<? extends T> findReferClass(int bizId, Class<? extends Component> cClazz,
                                                        Class<?> templateClass, boolean builder, Class<T> kind) {
        Class<?> implClass = BaseCompRefer.getComponentImplClass(bizId, cClazz);
        SDKCompRefer refer = implClass == null ? null : implClass.getAnnotation(SDKCompRefer.class);
        if (refer != null) {
            for (Class<?> cls : builder ? refer.builderClasses() : refer.optionsClasses()) {
                if (templateClass.isAssignableFrom(cls) && kind.isAssignableFrom(cls)) {
                    return cls.asSubclass(kind);
                }
            }
        }
        return null;
    }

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
            if (mOwners.containsKey(component)) {
                return;
            }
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
            mComponents.values().remove(component);
            LifecycleOwner owner = mOwners.remove(component);
            if (owner != null) {
                owner.dispatchOnDestroy();
            }
        }

        @Override
        public <C extends Component> C getComponent(Class<C> componentClass) {
            synchronized (mComponents) {
                Object component = mComponents.get(componentClass);
                if (component == null) {
                    Class<C> implClass = BaseCompRefer.getComponentImplClass(bizId, componentClass);
                    component = implClass == null ? null : ReflectTool.newInstance(implClass);
                    if (component instanceof LifecycleComponent) {
                        registerComponent(componentClass, (LifecycleComponent) component);
                    }
                }
                return componentClass.isInstance(component) ? componentClass.cast(component) : null;
            }
        }
    }

    /**
     * An entry that the factory keeps in order of its rank.
     */
    public static final class b_2 {
        public final int rank;

        public b_2(int rank) {
            this.rank = rank;
        }
    }

    public static final class d_2 {
        /**
         * Orders two entries by rank, the smallest first.
         */
        public static int a(b_2 first, b_2 second) {
            return Integer.compare(first.rank, second.rank);
        }
    }
}
