/*
 * Business context that pairs a business id with the application context and forwards component
 * and option access to the business's SDKDelegate.
 */
package com.tencent.gaya.framework;

import android.content.Context;

public final class SDKContext implements BizContext {

    private final Context mContext;

    private final int mBizId;

    private final SDKDelegate mDelegate;

    public SDKContext(Context context, int bizId, SDKDelegate delegate) {
        // context must be non-null; only its application context is kept, so the context passed in
        // is not held by this object.
        mContext = context.getApplicationContext();
        this.mBizId = bizId;
        this.mDelegate = delegate;
    }

    @Override
    public int getBizId() {
        return mBizId;
    }

    @Override
    public <C extends Component> C getComponent(Class<C> cClazz) {
        return mDelegate.getComponent(cClazz);
    }

    /**
     * 获取Context
     */
    public Context getContext() {
        return mContext;
    }

    @Override
    public BizOptions getOptions() {
        return mDelegate.getBizOptions();
    }


    public void registerComponent(Class<? extends Component> clazz, LifecycleComponent component) {
        mDelegate.registerComponent(clazz, component);
    }

    public void unregisterComponent(LifecycleComponent component) {
        mDelegate.unregisterComponent(component);
    }
}
