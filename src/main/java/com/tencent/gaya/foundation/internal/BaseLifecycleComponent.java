/*
 * Base class for lifecycle components. It keeps the BizContext that onCreate sets and
 * onBizContextChange replaces. It creates builders and KV options by reading the SDKCompRefer
 * annotation of the concrete subclass and building the first listed class that fits the requested
 * type. It also builds a LifecycleDispatcher for the current context and registers this
 * component's lifecycle observer with it.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.LifecycleComponent;
import com.tencent.gaya.framework.LifecycleOwner;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.ReflectTool;

public abstract class BaseLifecycleComponent implements LifecycleComponent {


    // Component 关联的 标准 LifecycleOwner, 受 Component 持有并驱动
    public LifecycleDispatcher mSelfLifecycleOwner;



    public BizContext mBizContext;

    public void onCreate(BizContext bizContext) {
        this.mBizContext = bizContext;
    }

    public void onAttached() {

    }

    @Override
    public <B extends IBuilder<?>> B newBuilder(Class<B> type) {
        // getClass() returns the runtime subclass, so the annotation is read from the concrete
        // component. When several builderClasses match, the first one in declaration order wins.
        // The method returns null when the annotation is absent or no listed class is assignable
        // to the requested type.
        SDKCompRefer refer = this.getClass().getAnnotation(SDKCompRefer.class);
        if (refer != null) {
            for (Class<?> builderTypeClass : refer.builderClasses()) {
                if (type.isAssignableFrom(builderTypeClass)) {
                    return (B) ReflectTool.newInstance(builderTypeClass);
                }
            }
        }
        return null;
    }

    @Override
    public <O extends IKVOptions> O newKVOptions(Class<O> type) {
        // Works the same way as newBuilder but scans optionsClasses. For example, a request for
        // SDKInfo.Options on a component annotated with SdkInfoOptions yields a new SdkInfoOptions
        // built by reflection.
        SDKCompRefer refer = this.getClass().getAnnotation(SDKCompRefer.class);
        if (refer != null) {
            for (Class<?> optionsClass : refer.optionsClasses()) {
                if (type.isAssignableFrom(optionsClass)) {
                    return (O) ReflectTool.newInstance(optionsClass);
                }
            }
        }
        return null;
    }

    @Override
    public void onBizContextChange(BizContext ctx) {
        this.mBizContext = ctx;
    }

    @Override
    public LifecycleOwner newLifecycleOwner() {
        // The dispatcher captures mBizContext as it is at call time, so onCreate should run first.
        // Each call replaces the owner held in mSelfLifecycleOwner.
        mSelfLifecycleOwner = new LifecycleDispatcher(mBizContext);
        mSelfLifecycleOwner.registerObserver(getLifecycleObserver());
        return mSelfLifecycleOwner;
    }
}
