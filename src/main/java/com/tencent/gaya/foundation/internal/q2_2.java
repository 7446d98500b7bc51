package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.Streams;

/**
 * Hands a result to its callback.
 */
public final class q2_2 {

    public static final class a_2 {
    }

    public static void a(Streams.Callback callback, a_2 result) {
        callback.callback(result);
    }
}
