/*
 * Passes a Result, which carries no data, to a raw callback in one call.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.Streams;

/**
 * Hands a result to its callback.
 */
public final class ResultDelivery {

    public static final class Result {
    }

    public static void deliver(Streams.Callback callback, Result result) {
        callback.callback(result);
    }
}
