/*
 * General utility component: string and byte encryption and decryption, an encrypted key-value
 * store, metadata lookup, UUIDs, bitmap encoding to bytes, and conversion of bitmaps, drawables,
 * views, files and text into Bitmap.
 */
package com.tencent.gaya.foundation.api.comps.tools;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.gaya.framework.Component;

import java.io.File;

/**
 * 通用功能组件：加解密、元数据与位图工具
 */
public interface SDKFunc extends Component {

    String encrypt(String text);

    String decrypt(String cipherBase64);

    byte[] toEncryptBytes(String text);

    byte[] toDecryptBytes(byte[] cipher);

    boolean writeToEncryptStore(String key, String content);

    String readFromDecryptStore(String key);

    String readMetaData(String key);

    String uuid();

    String uuid(Bitmap bitmap);

    byte[] getBytes(Bitmap img);

    byte[] getBytes(Bitmap img, Bitmap.CompressFormat format);

    Bitmap toBitmap(Bitmap image);

    Bitmap toBitmap(Bitmap image, int width, int height);

    Bitmap toBitmap(Drawable drawable);

    Bitmap toBitmap(View view);

    Bitmap toBitmap(File file);

    Bitmap toBitmap(String filePath);

    /**
     * The text overloads add options step by step: size first, then color and typeface, then
     * stroke width and stroke color.
     */
    Bitmap toBitmap(String text, int textSize);

    Bitmap toBitmap(String text, int textSize, int color, Typeface typeface);

    Bitmap toBitmap(String text, int textSize, int color, int stroke, int strokeColor, Typeface typeface);
}
