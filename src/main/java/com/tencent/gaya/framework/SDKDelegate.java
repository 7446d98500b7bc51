/*
 * Abstract per-business delegate returned by SDKFactory.getDelegate; subclasses supply the
 * business options and register, unregister and look up components by class.
 */
package com.tencent.gaya.framework;

/**
 * @see SDKFactory
 */
public abstract class SDKDelegate implements BizDelegate {

    public abstract BizOptions getBizOptions();

    /**
     * 注册一个组件
     */
    public abstract void registerComponent(Class<? extends Component> componentClass,
                                           LifecycleComponent component);

    /**
     * 反注册一个组件
     */
    public abstract void unregisterComponent(LifecycleComponent component);

    public abstract <C extends Component> C getComponent(Class<C> componentClass);
}
