package app.images;

import app.bridge.StringCallback;

/**
 * Hands an image result, as text, to its callback on the thread it is posted to.
 */
public final class ImageResultTask implements Runnable {
    public final StringCallback callback;
    public final String result;

    public ImageResultTask(StringCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
