/*
 * Registry entry whose installRefers the factory calls during initialization to record component
 * implementations.
 */
package com.tencent.gaya.framework;

/**
 * 组件接口与实现的注册表
 */
public interface ComponentRefer {

    void installRefers();
}
