package callback;

import android.graphics.drawable.Drawable;

/** Gets a loaded image on the main thread, or null when it could not be loaded. */
public interface ResultCallback {
    void onResult(Drawable drawable);
}
