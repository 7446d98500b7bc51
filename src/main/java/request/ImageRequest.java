package request;

import android.widget.ImageView;

/** An image to load: its URL, and when resize is set the size and scale type to fit it to. */
public final class ImageRequest {
    public final String url;
    public final boolean resize;
    public final int width;
    public final int height;
    public final ImageView.ScaleType scaleType;

    public ImageRequest(String url, boolean resize, int width, int height, ImageView.ScaleType scaleType) {
        this.url = url;
        this.resize = resize;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }
}
