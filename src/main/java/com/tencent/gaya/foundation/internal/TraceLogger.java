/*
 * Holds the log cache store passed to its constructor and returns it from getStore, so trace
 * records share the logger's cache store; the other constructor arguments are not kept, and
 * release does nothing.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.foundation.api.comps.tools.logger.Trace;
import com.tencent.gaya.framework.SDKContext;

/**
 * 轨迹日志，与日志共用缓存目录
 */
public class TraceLogger implements Trace {

    public final LogCacheStore store;

    public TraceLogger(SDKContext context, LogCacheStore store, SdkLogger logger, TagLogger tagLogger,
                       String cacheDir, LogIndexInterface index, Logger.Options.LogCallback callback) {
        this.store = store;
    }

    public LogCacheStore getStore() {
        return store;
    }

    public void release() {
    }
}
