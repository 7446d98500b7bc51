/*
 * Returns a new StringBuilder that starts with the given text.
 */
package com.tencent.gaya.foundation.internal;

public final class MessageBuilder {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
