/*
 * Encrypts and decrypts with AES in CBC mode using PKCS5 padding, keyed by the UTF-8 bytes of a
 * string. String calls go through crypt, which turns text into bytes (Base64-decoding on decrypt)
 * and passes them to cryptBytes. cryptBytes builds a new Cipher through createCipher on every
 * call, and crypt then converts the result back (Base64-encoding on encrypt). Errors from Base64
 * or the cipher are caught, so callers get an empty string or empty array; only an unknown mode
 * throws.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * The block size is 16 bytes, so output grows to the next full block: 5 input bytes encrypt to
     * 16, which Base64-encode to 24 characters.
     */
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final String EMPTY = "";

    public static String crypt(String sourceData, String key, AlgorithmParameterSpec iv, int mode) {
        if (mode != Cipher.DECRYPT_MODE && mode != Cipher.ENCRYPT_MODE) {
            throw new IllegalArgumentException("wrong mode.");
        }
        if (sourceData == null || sourceData.length() == 0) return EMPTY;

        try {
            byte[] sourceBytes = null;
            if (mode == Cipher.ENCRYPT_MODE) {
                sourceBytes = sourceData.getBytes();
            } else if (mode == Cipher.DECRYPT_MODE) {
                sourceBytes = Base64.decode(sourceData.getBytes(), Base64.NO_WRAP);
            }
            if (sourceBytes != null && sourceBytes.length != 0) {
                byte[] cryptBytes = cryptBytes(sourceBytes, key, iv, mode);
                if(mode == Cipher.ENCRYPT_MODE) {
                    return Base64.encodeToString(cryptBytes, Base64.NO_WRAP);
                } else if (mode == Cipher.DECRYPT_MODE) {
                    return new String(cryptBytes);
                }
            }
        } catch (Throwable e) {
        }

        return EMPTY;
    }

    public static String decrypt(String encrypted, String key, AlgorithmParameterSpec iv) {
        return crypt(encrypted, key, iv, Cipher.DECRYPT_MODE);
    }

    public static String encrypt(String source, String key, AlgorithmParameterSpec iv) {
        return crypt(source, key, iv, Cipher.ENCRYPT_MODE);
    }

    public static byte[] encrypt(byte[] source, String key, AlgorithmParameterSpec iv) {
        return cryptBytes(source, key, iv, Cipher.ENCRYPT_MODE);
    }

    public static byte[] decrypt(byte[] encrypted, String key, AlgorithmParameterSpec iv) {
        return cryptBytes(encrypted, key, iv, Cipher.DECRYPT_MODE);
    }

    /**
     * For init to succeed, the key's UTF-8 bytes must be 16, 24 or 32 long for AES, and the IV
     * must be 16 bytes for CBC.
     */
    public static Cipher createCipher(String key, AlgorithmParameterSpec iv, int mode)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, skeySpec, iv);
        return cipher;
    }

    public static byte[] cryptBytes(byte[] data, String key, AlgorithmParameterSpec iv, int mode) {
        if (mode != Cipher.DECRYPT_MODE && mode != Cipher.ENCRYPT_MODE) {
            throw new IllegalArgumentException("wrong mode.");
        }
        if (data == null || data.length == 0) return EMPTY_BYTES;

        try {
            Cipher cipher = createCipher(key, iv, mode);
            if (cipher == null) return EMPTY_BYTES;

            return cipher.doFinal(data);
        } catch (Throwable e) {
        }
        return EMPTY_BYTES;
    }
}
