/*
 * Returns the StringBuilder that PathUtils.stringBuilderOf creates for the given class name,
 * unchanged.
 */
package com.tencent.gaya.foundation.internal;

import app.callbacks.PathUtils;

public final class MessageBuilder {
    public static StringBuilder newBuilder(String class_name) {
        StringBuilder builder = PathUtils.stringBuilderOf(class_name);
        return builder;
    }
}
