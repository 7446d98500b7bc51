/*
 * Hex-encodes an MD5 digest, of a string's UTF-8 bytes or of a byte array, into 32 lowercase
 * characters.
 */
package com.tencent.gaya.framework.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Tool {

    /**
     * 小写十六进制的MD5，null时返回空串
     */
    public static String md5(String text) {
        return text == null ? "" : md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Each byte gives two digits, high nibble first. Masking with 0xf removes the sign
                // extension of negative bytes, so byte -1 gives "ff".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
