/*
 * A shared singleton logger that forwards info messages to Android's Log under the caller's tag.
 */
package com.tencent.kuikly.core.log;

import android.util.Log;

/** The UI layer's log. */
public final class KLog {
    public static final KLog INSTANCE = new KLog();

    private KLog() {
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
