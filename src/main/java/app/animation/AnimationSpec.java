/*
 * Spring-driven ViewAnimation. start picks the animated property from kind, builds a
 * SpringAnimator from the view and an initial value, applies velocity and damping, and registers
 * an AnimationHolder as end listener. With a positive delay, the start is deferred by posting a
 * SwitchRunnable to a main-looper Handler; otherwise the spring starts at once. cancel drops any
 * pending posts and, on the main thread only, finishes a running spring.
 */
package app.animation;

import android.os.Handler;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.View;

import app.callbacks.SwitchRunnable;
import app.decoration.DeferredAction;
import spring.SpringProperty;
import app.render.RenderUtils;
import spring.SpringAnimator;
import spring.SpringParams;

import java.util.ArrayList;

public final class AnimationSpec extends ViewAnimation {
    public float dampingRatio;
    public float velocity;
    public SpringAnimator springAnimator;
    public Handler handler;
    public final int kind;

    public AnimationSpec(int kind) {
        this.kind = kind;
    }

    @Override
    public final void cancel() {
        Handler handler = this.handler;
        if (handler != null) {
            // Removing all callbacks and messages also discards a delayed start that has not run
            // yet.
            handler.removeCallbacksAndMessages(null);
        }
        SpringAnimator animator = this.springAnimator;
        if (animator != null) {
            // Canceling from another thread throws AndroidRuntimeException; a spring that is not
            // running is left alone.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (animator.running) {
                    animator.finish(true);
                    return;
                }
                return;
            }
            throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
        }
    }

    @Override
    public final void start(View view, DeferredAction onEnd) {
        SpringProperty property;
        // kind selects the property: 0 background color, 1 geometry, 2 the shared ALPHA property,
        // any other value geometry through the constructor taking an extra byte.
        switch (this.kind) {
            case 0:
                property = new ColorTransition(view, this);
                break;
            case 1:
                property = new FrameTransition(view, this);
                break;
            case 2:
                property = SpringAnimator.ALPHA;
                break;
            default:
                property = new FrameTransition(view, this, (byte) 0);
                break;
        }
        float initial = initialValue();
        SpringAnimator animator = new SpringAnimator(view, property, initial);
        animator.velocity = this.velocity;
        float ratio = this.dampingRatio;
        // A damping ratio left at 0 is treated as 1; a negative one throws before anything is
        // applied to the spring.
        if (ratio == 0.0f) {
            ratio = 1.0f;
        }
        SpringParams spring = animator.spring;
        if (ratio < 0.0f) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        spring.dampingRatio = ratio;
        spring.initialized = false;
        // smallest visible change of 1/256
        animator.minVisibleChange = 0.00390625f;
        AnimationHolder animationHolder = new AnimationHolder(this, animator, onEnd);
        ArrayList endListeners = animator.endListeners;
        // Checked before adding, so the same listener is never registered twice on this animator.
        if (!endListeners.contains(animationHolder)) {
            endListeners.add(animationHolder);
        }
        // Stored before any delayed post so that cancel can reach the animator while the start is
        // still pending.
        this.springAnimator = animator;
        if (this.delay > 0.0f) {
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            Handler handler = this.handler;
            if (handler != null) {
                // delay is in seconds: 0.25 becomes a 250 ms post.
                handler.postDelayed(new SwitchRunnable(8, this), (long) (this.delay * 1000.0f));
            }
            return;
        }
        animator.start();
    }

    /**
     * Every kind starts at 1.0, except kind 2 with a non-null target, whose value comes from
     * RenderUtils.toFloat on that target.
     */
    public final float initialValue() {
        switch (this.kind) {
            case 0:
                return 1.0f;
            case 1:
                return 1.0f;
            case 2: {
                Object target = this.value;
                return target != null ? RenderUtils.toFloat(target) : 1.0f;
            }
            default:
                return 1.0f;
        }
    }
}
