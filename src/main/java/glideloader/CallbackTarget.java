package glideloader;

import android.graphics.drawable.Drawable;

import callback.ResultCallback;
import target.ImageTarget;

/** Hands the image loader's drawable to a ResultCallback. */
public final class CallbackTarget extends ImageTarget {
    public final ResultCallback callback;

    public CallbackTarget(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Object resource) {
        callback.onResult((Drawable) resource);
    }

    // the drawable stays with the callback's owner
    @Override
    public void onLoadCleared() {
    }
}
