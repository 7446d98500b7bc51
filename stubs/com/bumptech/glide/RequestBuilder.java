/*
 * Stand-in for the image loader's request builder: loads an "assets://" path, a file path or
 * "file://" URL ("file:///android_asset/" for assets), or another URL into a Bitmap on a background
 * thread, resizes it to the override size through the transformation, a centre crop, a fit inside
 * (keeping its ratio), or by scaling, and gives it (as a Drawable for a drawable request) to the
 * target on the main thread. A GIF request decodes through image.gif.decode.StreamGifDecoder.
 * A load that fails is logged and gives the target nothing.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import image.gif.decode.ByteBufferGifDecoder;
import image.gif.decode.StreamGifDecoder;
import load.DecodeOptions;
import recycle.ByteArrayPool;

import target.ImageTarget;
import transform.IconTransformation;

public final class RequestBuilder<TranscodeType> {
    static final int BITMAP = 0;
    static final int DRAWABLE = 1;
    static final int GIF = 2;
    private static final String ASSETS = "assets://";
    private static final String ANDROID_ASSET = "file:///android_asset/";
    private final Context context;
    private final int resourceKind;
    private Object model;
    private int width;
    private int height;
    private IconTransformation transformation;
    private boolean centerCrop;
    private boolean fitCenter;

    RequestBuilder(Context context, int resourceKind) {
        this.context = context;
        this.resourceKind = resourceKind;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestBuilder<TranscodeType> transform(IconTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestBuilder<TranscodeType> fitCenter() {
        fitCenter = true;
        return this;
    }

    public ImageTarget into(ImageTarget target) {
        Handler main = new Handler(Looper.getMainLooper());
        // Every call decodes again, on one of the stub's two threads. Unlike Glide, there is no
        // memory or disk cache, so a repeated load is not served from an earlier result.
        Glide.LOADERS.execute(() -> {
            try (InputStream in = open(String.valueOf(model))) {
                if (resourceKind == GIF) {
                    Object gif = new StreamGifDecoder(new ArrayList(), new ByteBufferGifDecoder(), new ByteArrayPool())
                            .decode(in, width, height, new DecodeOptions()).value;
                    main.post(() -> target.onResourceReady(gif));
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("not an image");
                }
                int outWidth = width > 0 ? width : bitmap.getWidth();
                int outHeight = height > 0 ? height : bitmap.getHeight();
                // Here a transformation always wins over centerCrop, and centerCrop over
                // fitCenter, whatever order they were called in. In Glide, the later transform
                // call replaces the earlier one.
                Bitmap result = transformation != null ? transformation.transform(bitmap, outWidth, outHeight)
                        : centerCrop ? crop(bitmap, outWidth, outHeight)
                        : fitCenter ? fit(bitmap, outWidth, outHeight)
                        : Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
                Object resource = resourceKind == DRAWABLE ? new BitmapDrawable(context.getResources(), result) : result;
                main.post(() -> target.onResourceReady(resource));
            } catch (IOException | RuntimeException e) {
                Log.w("Glide", "load failed: " + model, e);
            }
        });
        return target;
    }

    // scaled to cover width x height, the middle kept
    private static Bitmap crop(Bitmap bitmap, int width, int height) {
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    // scaled to fit inside width x height
    private static Bitmap fit(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    private InputStream open(String path) throws IOException {
        if (path.startsWith(ASSETS)) {
            return context.getAssets().open(path.substring(ASSETS.length()));
        }
        if (path.startsWith(ANDROID_ASSET)) {
            return context.getAssets().open(path.substring(ANDROID_ASSET.length()));
        }
        if (path.startsWith("file://")) {
            return new FileInputStream(Uri.parse(path).getPath());
        }
        return path.contains("://") ? new URL(path).openStream() : new FileInputStream(path);
    }
}
