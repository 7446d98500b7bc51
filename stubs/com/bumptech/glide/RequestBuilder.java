/*
 * Stand-in for the image loader's request builder: loads an "assets://" path, a file path or
 * "file://" URL, or another URL into a Bitmap on a background thread, resizes it to the override
 * size through the transformation (or by scaling), and gives it to the target on the main thread.
 * A load that fails is logged and gives the target nothing.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import target.ImageTarget;
import transform.IconTransformation;

public final class RequestBuilder<TranscodeType> {
    private static final String ASSETS = "assets://";
    private final Context context;
    private Object model;
    private int width;
    private int height;
    private IconTransformation transformation;

    RequestBuilder(Context context) {
        this.context = context;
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

    public ImageTarget into(ImageTarget target) {
        Handler main = new Handler(Looper.getMainLooper());
        Glide.LOADERS.execute(() -> {
            try (InputStream in = open(String.valueOf(model))) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("not an image");
                }
                int outWidth = width > 0 ? width : bitmap.getWidth();
                int outHeight = height > 0 ? height : bitmap.getHeight();
                Bitmap result = transformation != null ? transformation.transform(bitmap, outWidth, outHeight)
                        : Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
                main.post(() -> target.onResourceReady(result));
            } catch (IOException | RuntimeException e) {
                Log.w("Glide", "load failed: " + model, e);
            }
        });
        return target;
    }

    private InputStream open(String path) throws IOException {
        if (path.startsWith(ASSETS)) {
            return context.getAssets().open(path.substring(ASSETS.length()));
        }
        if (path.startsWith("file://")) {
            return new FileInputStream(Uri.parse(path).getPath());
        }
        return path.contains("://") ? new URL(path).openStream() : new FileInputStream(path);
    }
}
