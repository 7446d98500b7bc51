/*
 * Declares getters for the Android Context, the BizContext, an environment string, config storage,
 * ApolloService, a LockedStringMap of runtime config and HandlerThreads.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.BizContext;

/**
 * 此类作为框架内的一种运行时复用，承载了一些 SDK 运行时必须的数据和服务。
 *
 */
public interface FoundationContext {

    Context getContext();
    BizContext getBizContext();

    String getEnv();
    ConfigStorage getConfigStorage();
    ApolloService getService();
    LockedStringMap getRuntimeConfig();
    HandlerThreads getHandlerThreads();

}
