/*
 * Provides the SDK's shared helpers: string and byte encryption through CryptoUtil keyed by a
 * token, a key store that keeps encrypted strings as secret-key entries, manifest meta-data
 * lookup, UUIDs, and conversions of bitmaps, drawables, views, files and text into bitmaps.
 * onCreated replaces the default token and store name with values from the SDK options, so the
 * crypt and store methods use the configured values only after it has run. The bitmap-producing
 * methods allocate through createBitmap, which returns null instead of throwing on
 * OutOfMemoryError, and those callers pass that null on. The shared anti-aliased paint is used
 * when one bitmap is copied onto another.
 */
package com.tencent.gaya.foundation.internal;

import app.callbacks.KeyStoreParameter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.funcs.CryptFunc;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.MD5Tool;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.UUID;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SDKCompRefer(interfaceCls = SDKFunc.class)
public class DefaultSDKFunc extends StatelessComponent
        implements SDKFunc {

    /**
     * Anti-aliased paint reused by toBitmap(Bitmap, int, int) to draw the source onto the new
     * bitmap.
     */
    public final Paint paint;

    /**
     * Secret handed to CryptoUtil and also used as the key store password and the entry password;
     * onCreated overwrites it.
     */
    public String token;

    /**
     * File name of the key store under the SDK data directory; when it is empty, the store methods
     * skip the file and go through KeyStoreParameter instead.
     */
    public String storeName;

    /**
     * Sixteen bytes shared by every instance as the IV of every encrypt and decrypt call.
     */
    public static final byte[] ivBytes = new byte[]{
            'I', 'V', '_', 'P', 'L',
            'A', 'C', 'E', 'H', 'O',
            'L', 'D', 'E', 'R', '_', '1'
    };

    public static final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

    public DefaultSDKFunc() {
        token = "YOUR_ENCRYPT_TOKEN";
        storeName = "gayaKeyStore";
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onCreated(SDKContext context) {
        super.onCreated(context);

        // Whatever getStringValue returns replaces the constructor defaults, an empty string
        // included.
        storeName = context.getOptions()
                .getStringValue(
                        CryptFunc.Attribute.ENCRYPT_STORE_NAME
                );
        token = context.getOptions()
                .getStringValue(
                        CryptFunc.Attribute.ENCRYPT_TOKEN
                );
    }

    @Override
    public String encrypt(String text) {
        // Uses the same token and ivSpec as decrypt, so a string encrypted here round-trips
        // through decrypt.
        return CryptoUtil.encrypt(text, token, ivSpec);
    }

    @Override
    public String decrypt(String cipherBase64) {
        return CryptoUtil.decrypt(cipherBase64, token, ivSpec);
    }

    @Override
    public byte[] toEncryptBytes(String text) {
        // getBytes uses the platform default charset, so callers of toDecryptBytes must decode its
        // result with that same charset.
        return CryptoUtil.encrypt(text.getBytes(), token, ivSpec);
    }

    @Override
    public byte[] toDecryptBytes(byte[] cipherBase64) {
        return CryptoUtil.decrypt(cipherBase64, token, ivSpec);
    }

    @Override
    public boolean writeToEncryptStore(String key, String content) {
        // The encrypted string, not the plain content, becomes the raw key material of the entry
        // below; readFromDecryptStore reverses this through getEncoded and decrypt.
        content = encrypt(content);
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            char[] charBuffer = token.toCharArray();
            File storeFile = null;
            if (!TextUtils.isEmpty(storeName)) {
                // addFile(...).getFile() only resolves the path; whether the file already exists
                // is checked separately before storing.
                storeFile = mSDKContext.getComponent(SDKFileFinder.class)
                        .getSdkDirData().addFile(storeName).getFile();
            }

            KeyStore.ProtectionParameter protectionParameter =
                    new KeyStore.PasswordProtection(charBuffer);

            // SecretKeySpec throws IllegalArgumentException on empty key bytes, which is caught
            // below, so an empty encrypted string makes the method return false.
            SecretKeySpec secretKeySpec = new SecretKeySpec(content.getBytes(), "AES");
            // A missing or zero-length file is loaded through a null stream, which initializes a
            // fresh empty store instead of failing to parse an empty file.
            try (FileInputStream in = storeFile != null && storeFile.length() > 0 ? new FileInputStream(storeFile) : null) {
                keyStore.load(in, charBuffer);
            }

            // setEntry replaces any entry already under the same alias, so repeated writes to one
            // key keep only the last value.
            keyStore.setEntry(key, new KeyStore.SecretKeyEntry(secretKeySpec), protectionParameter);

            // The whole store, with every entry, is written back over the file each time.
            if (storeFile != null && FileUtil.exists(storeFile)) {
                try (FileOutputStream out = new FileOutputStream(storeFile)) {
                    keyStore.store(out, charBuffer);
                }
            } else {
                // no store file: persist through a load/store parameter carrying the password
                keyStore.store(new KeyStoreParameter((KeyStore.PasswordProtection) protectionParameter, 1));
            }

            // True only once store has returned; each caught exception below falls through to
            // false.
            return true;
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | FileNotFoundException
                | IllegalArgumentException | UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String readFromDecryptStore(String key) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            char[] charBuffer = token.toCharArray();
            File storeFile = null;
            if (!TextUtils.isEmpty(storeName)) {
                storeFile = mSDKContext.getComponent(SDKFileFinder.class)
                        .getSdkDirData().addFile(storeName).getFile();
            }

            KeyStore.ProtectionParameter protectionParameter =
                    new KeyStore.PasswordProtection(charBuffer);

            // Loads from the file when it exists; otherwise loads through KeyStoreParameter with
            // 0, where the write path stores with 1.
            if (storeFile != null && FileUtil.exists(storeFile)) {
                try (FileInputStream in = new FileInputStream(storeFile)) {
                    keyStore.load(in, charBuffer);
                }
            } else {
                keyStore.load(new KeyStoreParameter((KeyStore.PasswordProtection) protectionParameter, 0));
            }

            // An unknown alias yields null; the cast expects a secret-key entry such as
            // writeToEncryptStore creates.
            KeyStore.SecretKeyEntry entry = ((KeyStore.SecretKeyEntry) keyStore.getEntry(key, protectionParameter));
            if (entry == null) {
                return null;
            }

            // The encoded key bytes are the encrypted string written earlier; turning them back
            // into a String and decrypting restores the stored content.
            byte[] encoded = entry.getSecretKey().getEncoded();
            return decrypt(new String(encoded));
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | UnrecoverableEntryException e) {
            e.printStackTrace();
        }
        // Null covers both a missing key and any load or read failure.
        return null;
    }

    @Override
    public String readMetaData(String key) {
        // Returns "" when there is no context, the package is not found, the app has no meta-data
        // bundle, or the key is absent.
        if (mContext == null) {
            return "";
        }
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        String packageName = mContext.getPackageName();
        try {
            packageManager = mContext.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("", e.getMessage(), e);
        }
        if (applicationInfo == null) {
            return "";
        }
        if (applicationInfo.metaData == null) {
            return "";
        }
        Object value = applicationInfo.metaData.get(key);
        if (value != null) {
            // Non-string values are converted with String.valueOf, so an integer entry 5 comes
            // back as "5".
            return String.valueOf(value);
        }
        return "";
    }

    @Override
    public String uuid() {
        try {
            return UUID.randomUUID().toString();
        }catch (Exception ex){
            // Fallback is the current time in milliseconds as text.
            return ""+System.currentTimeMillis();
        }
    }

    @Override
    public byte[] getBytes(Bitmap img) {
        return getBytes(img, Bitmap.CompressFormat.PNG);
    }

    @Override
    public byte[] getBytes(Bitmap img, Bitmap.CompressFormat format) {
        if (img == null || img.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100; PNG is lossless and ignores the quality argument.
        img.compress(format, 100, baos);
        byte[] raw = baos.toByteArray();
        return raw;
    }

    /**
     * Tries the allocation twice and returns null only when both attempts throw OutOfMemoryError;
     * other errors, such as IllegalArgumentException for sizes below 1, propagate to the caller.
     */
    public final Bitmap createBitmap(int w, int h, Bitmap.Config config) {
        try {
            return Bitmap.createBitmap(w, h, config);
        } catch (OutOfMemoryError e) {
        }
        try {
            return Bitmap.createBitmap(w, h, config);
        } catch (OutOfMemoryError e) {
        }
        return null;

    }

    @Override
    public Bitmap toBitmap(Bitmap image) {
        if (image == null || image.isRecycled()) {
            return null;
        }
        // Copies at the source's own size.
        return toBitmap(image, image.getWidth(), image.getHeight());
    }

    @Override
    public Bitmap toBitmap(Bitmap image, int width, int height) {
        if (image == null || image.isRecycled()) {
            return null;
        }
        if (width < 1 || height < 1) {
            return null;
        }
        // Always ARGB_8888; a smaller target crops the source to its top-left part, while a larger
        // one leaves a transparent margin to the right and below.
        Bitmap bitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return null;
        }
        bitmap.setDensity(image.getDensity());
        Canvas canvas = new Canvas(bitmap);
        // Clears to fully transparent before drawing so uncovered pixels carry no leftover
        // content.
        bitmap.eraseColor(0);
        canvas.drawBitmap(image, 0, 0, paint);
        return bitmap;
    }

    @Override
    public String uuid(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }

        // Sized to the allocation, which is at least the pixel byte count that copyPixelsToBuffer
        // needs; any unused tail bytes stay zero and are hashed too.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getAllocationByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        String md5 = MD5Tool.md5(buffer.array());
        buffer.clear();
        // Example: a 64x32 bitmap gives "@64x32@" followed by the MD5 of its pixels, so equal
        // sizes and pixels give equal strings.
        return "@" + width + "x" + height + "@" + md5;
    }

    @Override
    public Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, not a copy; drawable types other than these two
            // yield null.
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            if (bitmap == null) {
                return null;
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    @Override
    public Bitmap toBitmap(View view) {
        if (view == null) {
            return null;
        }

        try {
            // The monitor serializes measuring, laying out and caching for calls made on this
            // instance.
            synchronized (this) {
                // UNSPECIFIED in both directions lets the view measure to its preferred size
                // before it is laid out at the origin.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View
                        .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap bitmap = view.getDrawingCache();
                // Copies the cache before destroyDrawingCache releases it, so the returned bitmap
                // stays valid; a null cache gives null through toBitmap(Bitmap).
                bitmap = toBitmap(bitmap);
                view.destroyDrawingCache();
                return bitmap;
            }
        } catch (Throwable e) {
            Log.e("SDK",
                    "BitmapUtil.convertToBitmap errorDetail:" + Log.getStackTraceString(e));
            return null;
        }

    }

    @Override
    public Bitmap toBitmap(File file) {
        Bitmap bitmap = null;

        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // decodeStream yields null for undecodable data; a null file throws inside the try and
            // also ends in null.
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ex) {
            }
        }

        return bitmap;
    }

    @Override
    public Bitmap toBitmap(String filePath) {
        if (filePath == null || filePath.trim().length() == 0) {
            return null;
        }

        Uri uri = Uri.parse(filePath);
        if (!uri.isAbsolute()) {
            // Paths without a URI scheme are resolved under the app files directory: both
            // "icons/a.png" and "/icons/a.png" become filesDir + "/icons/a.png"; a string with a
            // scheme is passed to File unchanged.
            if (filePath.trim().charAt(0) != '/') {
                filePath = mContext.getFilesDir() + "/" + filePath;
            } else {
                filePath = mContext.getFilesDir() + filePath;
            }
        }
        return toBitmap(new File(filePath));
    }

    @Override
    public Bitmap toBitmap(String text, int textSize) {
        // Integer.MIN_VALUE as an ARGB color is 0x80000000, black at alpha 0x80.
        return toBitmap(text, textSize, Integer.MIN_VALUE, null);
    }

    @Override
    public Bitmap toBitmap(String text, int textSize, int color, Typeface typeface) {
        // Stroke width 0 means no outline layout is built.
        return toBitmap(text, textSize, color, 0, 0, typeface);
    }

    @Override
    public Bitmap toBitmap(String text, int textSize, int color, int stroke, int strokeColor, Typeface typeface) {
        Rect r = new Rect();
        TextPaint base = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        base.setStyle(Paint.Style.FILL);
        base.setColor(color);
        base.setTextSize(textSize);
        base.clearShadowLayer();
        TextPaint stroker = null;
        // The optional outline uses a separate STROKE paint with the same size and typeface as the
        // fill.
        if (stroke != 0) {
            stroker = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            stroker.setStyle(Paint.Style.STROKE);
            stroker.setStrokeWidth(stroke);
            stroker.setColor(strokeColor);
            stroker.setTextSize(textSize);
            stroker.clearShadowLayer();
        }
        if (typeface != null) {
            base.setTypeface(typeface);
            if (stroker != null) {
                stroker.setTypeface(typeface);
            }
        }
        base.getTextBounds(text, 0, text.length(), r);
        StaticLayout strokeLayout = null;
        StaticLayout baseLayout = null;
        if (stroker != null) {
            stroker.getTextBounds(text, 0, text.length(), r);
            // Each layout is as wide as the rounded measured text width, which is meant to keep
            // the text on a single centered line.
            strokeLayout = new StaticLayout(text, stroker, Math
                    .round(stroker.measureText(text)), Layout.Alignment.ALIGN_CENTER, 1.0f,
                    0.0f, false);
        }
        baseLayout = new StaticLayout(text, base, Math
                .round(base.measureText(text)), Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
        int bmpW = 0, bmpH = 0;
        // The bitmap takes the outline layout's size when there is one, otherwise the fill
        // layout's.
        if (strokeLayout != null) {
            bmpW = strokeLayout.getWidth();
            bmpH = strokeLayout.getHeight();
        } else {
            bmpW = baseLayout.getWidth();
            bmpH = baseLayout.getHeight();
        }
        Bitmap bitmap = createBitmap(bmpW, bmpH, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        canvas.translate(0, 0);
        // The outline is drawn first so the fill sits on top of it.
        if (strokeLayout != null) {
            strokeLayout.draw(canvas);
        }
        baseLayout.draw(canvas);
        canvas.restore();
        return bitmap;
    }
}
