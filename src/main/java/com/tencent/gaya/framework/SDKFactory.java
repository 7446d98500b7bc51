/*
 * Per-business factory built through its Builder that exposes the business delegate, plus static
 * helpers that create or reuse builder and option objects for a component. Each helper
 * instantiates by reflection the implementation class registered for the business and component;
 * when none exists, it returns a proxy implementing the requested interface. The obtain variants
 * first check a cache keyed by business, component and template class, and fill it on a miss.
 */
package com.tencent.gaya.framework;

import android.content.Context;

import com.tencent.gaya.foundation.internal.FactoryBuilder;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.internal.BaseSDKFactory;
import com.tencent.gaya.framework.tools.ReflectTool;

import java.util.List;

public abstract class SDKFactory extends BaseSDKFactory {

    public static class Builder extends FactoryBuilder {

        public Builder(int bizId) {
            super(bizId);
        }

        @Override
        public SDKFactory build(Context appContext) {
            // OpenSDK calls this with the attached Application context.
            return super.innerBuild(appContext);
        }
    }

    public static Builder create(int bizId) {
        return new Builder(bizId);
    }

    public static <B extends IBuilder<?>> B newBuilder(int bizId, Class<? extends Component> compClass,
                                                       Class<B> templateClass, boolean enableCache) {

        Class<? extends IBuilder> implClazz = getCompRefBuildImplementClass(bizId, compClass, templateClass);
        if (implClazz != null) {
            IBuilder builder = ReflectTool.newInstance(implClazz);
            // Only an instance of a registered implementation is cached; the proxy fallback below
            // is not, so obtainBuilder creates a fresh proxy on each call when no implementation
            // is registered.
            if (enableCache) {
                saveCacheObj(bizId, compClass, templateClass, builder);
            }
            return (B) builder;
        }
        return ReflectTool.newProxyInstance(templateClass);
    }

    public static <O extends IKVOptions> O newKVOptions(int bizId, Class<? extends Component> compClass,
                                                        Class<O> templateClass, boolean enableCache) {

        Class<? extends IKVOptions> implClazz = getCompRefOptionImplementClass(bizId, compClass, templateClass);
        if (implClazz != null) {
            IKVOptions options = ReflectTool.newInstance(implClazz);
            if (enableCache) {
                saveCacheObj(bizId, compClass, templateClass, options);
            }
            return (O) options;
        }
        return ReflectTool.newProxyInstance(templateClass);
    }

    /**
     * Returns the cached object for this business, component and template if one exists; otherwise
     * creates one with caching enabled.
     */
    public static <T extends IBuilder<?>> T obtainBuilder(int bizId, Class<? extends Component> compClass,
                                                          Class<T> templateClass) {
        T cacheObj = getCacheObj(bizId, compClass, templateClass);
        if (cacheObj == null) {
            return newBuilder(bizId, compClass, templateClass, true);
        }
        return cacheObj;
    }

    public static <T extends IKVOptions> T obtainKVOptions(int bizId, Class<? extends Component> compClass,
                                                           Class<T> templateClass) {
        T cacheObj = getCacheObj(bizId, compClass, templateClass);
        if (cacheObj == null) {
            return newKVOptions(bizId, compClass, templateClass, true);
        }
        return cacheObj;
    }

    public SDKFactory(int bizId) {
        super(bizId);
    }

    @Override
    public final SDKDelegate getDelegate() {
        return getDelegateProxy();
    }

    public ComponentRefer buildComponentRefer(int bizId,
                                              Class<? extends Component> iCompClass,
                                              Class<? extends Component> implCompClass) {
        return innerBuildComponentRefer(bizId, iCompClass, implCompClass);
    }

    /**
     * 业务内自实现组件列表
     *
     * @return 业务内组件列表
     */
    @Override
    public abstract List<ComponentRefer> loadComponentRefers();
}
