/*
 * Base for one property animation on a view, with start and cancel plus shared delay, start value,
 * target and running state.
 */
package app.animation;

import android.view.View;

import app.decoration.DeferredAction;

public abstract class ViewAnimation {
    public abstract void cancel();
    public abstract void start(View view, DeferredAction onEnd);
    public float delay;
    public float startValue;
    public Object value;
    public float durationSeconds;
    public boolean repeating;
    public boolean running;
}
