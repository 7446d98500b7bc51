/*
 * Component the factory drives through a lifecycle: it receives the SDK context, supplies its own
 * LifecycleOwner, and creates builders and options of a requested type.
 */
package com.tencent.gaya.framework;

import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;

public interface LifecycleComponent extends Component {

    LifecycleOwner.LifecycleObserver getLifecycleObserver();

    void onBizContextChange(BizContext bizContext);

    LifecycleOwner newLifecycleOwner();

    <B extends IBuilder<?>> B newBuilder(Class<B> type);

    <O extends IKVOptions> O newKVOptions(Class<O> type);
}
