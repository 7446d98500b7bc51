/*
 * A Choreographer frame callback that passes each frame time, in nanoseconds, unchanged to the
 * callback it wraps.
 */
package widget;

import android.view.Choreographer;

/** Hands a display frame on to the callback. */
public final class FrameCallbackWrapper implements Choreographer.FrameCallback {
    public final Choreographer.FrameCallback callback;
    public final int kind;

    public FrameCallbackWrapper(Choreographer.FrameCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        callback.doFrame(frameTimeNanos);
    }
}
