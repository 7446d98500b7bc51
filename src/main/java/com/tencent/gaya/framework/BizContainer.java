/*
 * Receives a business context, which the factory's delegate hands over through
 * onContextRegistered.
 */
package com.tencent.gaya.framework;

public interface BizContainer {

    BizContext getBizContext();

    void onContextRegistered(BizContext bizContext);
}
