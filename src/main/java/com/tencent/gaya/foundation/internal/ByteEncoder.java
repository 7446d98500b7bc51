/*
 * Joins the lines with newline separators, without a trailing newline, and encodes them as UTF-8;
 * an empty list gives zero bytes.
 */
package com.tencent.gaya.foundation.internal;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class ByteEncoder {

    /**
     * 每行一条，UTF-8编码
     */
    public static byte[] encode(List<String> lines) {
        return String.join("\n", lines).getBytes(StandardCharsets.UTF_8);
    }
}
