/*
 * Base for components with a full lifecycle. It stores the business SDKContext and that context's
 * application context when the context is created or changes, and unregisters itself from that
 * context when destroyed. Subclasses hook in through onCreated and onDestroyed, because the entry
 * points are final.
 */
package com.tencent.gaya.framework;

import android.content.Context;

import com.tencent.gaya.foundation.internal.FullLifecycleComponent;

/**
 * 有状态的组件，能感知自身的生命周期
 *
 * @see FullLifecycleComponent
 * @see StatelessComponent
 */
public abstract class StatefullComponent extends FullLifecycleComponent {


    public SDKContext mBizContext;

    public Context mContext;

    @Override
    public final void onBizContextChange(BizContext bizContext) {
        super.onBizContextChange(bizContext);
        // A context that is not an SDKContext is passed to super but leaves both fields unchanged.
        if (bizContext instanceof SDKContext) {
            mBizContext = (SDKContext) bizContext;
            mContext = mBizContext.getContext();
        }
    }

    @Override
    public final void onCreate(BizContext bizContext) {
        super.onCreate(bizContext);
        if (bizContext instanceof SDKContext) {
            mBizContext = (SDKContext) bizContext;
            mContext = mBizContext.getContext();

            // Called only when an SDKContext was supplied, after the fields are set.
            onCreated(mBizContext);
        }
    }

    public void onCreated(SDKContext context) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering happens before onDestroyed, and is skipped when no SDKContext was ever
        // received.
        if (mBizContext != null) {
            mBizContext.unregisterComponent(this);
        }
        onDestroyed();
    }

    public void onDestroyed() {

    }
}
