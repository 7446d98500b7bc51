package widget;

import android.os.Looper;
import android.view.Choreographer;

/** Runs its frame callback on every display frame until stopped. */
public class FrameTicker {
    public boolean stopped;
    public Choreographer.FrameCallback frameCallback;

    /** The choreographer of this thread, or null on a thread without a looper. */
    public static Choreographer choreographer() {
        return Looper.myLooper() == null ? null : Choreographer.getInstance();
    }
}
