package app.image;

import android.graphics.Bitmap;

import target.ImageTarget;

/** Shows a loaded bitmap in its image view if the view still shows that src (kind 1: a cached data URL). */
public final class ImageLoadCallback extends ImageTarget {
    public final ImageElement image;
    public final String src;
    public final int kind;

    public ImageLoadCallback(ImageElement image, String src, int kind) {
        this.image = image;
        this.src = src;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object bitmap) {
        if (src.equals(image.src)) {
            image.setImageBitmap((Bitmap) bitmap);
        }
    }

    @Override
    public void onLoadCleared() {
    }
}
