/*
 * Base for stateless components that captures the SDKContext and its application context on
 * creation or context change, then forwards to SDKContext-typed hooks that subclasses can
 * override.
 */
package com.tencent.gaya.framework;

import android.content.Context;

import com.tencent.gaya.foundation.internal.ComponentBase;

/**
 * 无状态的组件
 */
public abstract class StatelessComponent extends ComponentBase {
    public Context mContext;

    public SDKContext mSDKContext;


    @Override
    public final void onBizContextChange(BizContext bizContext) {
        super.onBizContextChange(bizContext);
        if (bizContext instanceof SDKContext) {
            mSDKContext = (SDKContext) bizContext;
            mContext = mSDKContext.getContext();
            // mSDKContext is typed SDKContext, so this call resolves to the overload below, not to
            // this final method again.
            this.onBizContextChange(mSDKContext);
        }
    }

    /**
     * 业务Context改变
     */
    public void onBizContextChange(SDKContext bizContext) {

    }

    @Override
    public final void onCreate(BizContext bizContext) {
        super.onCreate(bizContext);
        if (bizContext instanceof SDKContext) {
            mSDKContext = (SDKContext) bizContext;
            mContext = mSDKContext.getContext();

            // Skipped when the context is not an SDKContext, which leaves the fields unchanged.
            onCreated(mSDKContext);
        }
    }

    /**
     * 组件创建
     */
    public void onCreated(SDKContext context) {

    }

}
