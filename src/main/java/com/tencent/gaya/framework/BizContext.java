/*
 * Read view of one business: its id, its options, and components looked up by interface class.
 */
package com.tencent.gaya.framework;

public interface BizContext {

    int getBizId();

    <C extends Component> C getComponent(Class<C> cClazz);

    BizOptions getOptions();
}
