/*
 * Stand-in for the image loader's request manager: requests for a Bitmap, a Drawable, or a GIF's
 * drawable (animated when it has several frames).
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, RequestBuilder.BITMAP);
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(context, RequestBuilder.DRAWABLE);
    }

    public RequestBuilder<Drawable> asGif() {
        return new RequestBuilder<>(context, RequestBuilder.GIF);
    }
}
