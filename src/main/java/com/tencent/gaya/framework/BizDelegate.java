/*
 * One-method hook for giving a BizContainer its context; the factory's delegate calls
 * onContextRegistered on it.
 */
package com.tencent.gaya.framework;

public interface BizDelegate {

    /**
     * 向容器注入业务Context
     */
    void registerBiz(BizContainer container);
}
