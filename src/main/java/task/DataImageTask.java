/*
 * Decodes base64 image data from a data URL on whatever thread runs it, then posts the result to
 * the main looper. Every run ends with exactly one callback, which gets null when decoding fails.
 */
package task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import callback.ResultCallback;
import request.ImageRequest;

/**
 * Decodes a "data:image/...;base64,..." URL and gives the drawable, or null when the data is no
 * image, to the callback on the main thread.
 */
public final class DataImageTask implements Runnable {
    public final ImageRequest request;
    public final Context context;
    public final ResultCallback callback;

    public DataImageTask(ImageRequest request, Context context, ResultCallback callback) {
        this.request = request;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        BitmapDrawable drawable = null;
        try {
            // If the URL has no comma, indexOf gives -1 and the +1 makes 0, so the whole URL is
            // decoded.
            byte[] data = Base64.decode(request.url.substring(request.url.indexOf(',') + 1), Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, which leaves the
            // drawable null.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            drawable = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IllegalArgumentException e) {
            // not base64
        }
        // An effectively final copy, because the lambda below cannot capture the reassigned
        // variable.
        BitmapDrawable result = drawable;
        // Posted even on failure, so the callback always runs, with either the drawable or null.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
