/*
 * Receives one log entry as priority, tag, message and throwable.
 */
package com.tencent.gaya.foundation.internal;

public interface LogCallback {
    void print(int priority, String tag, String message, Throwable throwable);
}
