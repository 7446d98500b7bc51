package app.core;

import android.os.Build;

/** Switches of the render side. */
public final class RenderFlags {
    private RenderFlags() {
    }

    /** Before API 23 a plain View has no foreground, so decorations keep it themselves. */
    public static boolean useCompatDrawing() {
        return Build.VERSION.SDK_INT < 23;
    }
}
