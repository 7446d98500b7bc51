/*
 * Bundles an AnimationSpec, its SpringAnimator and the DeferredAction passed to start;
 * AnimationSpec registers it as an end listener on that spring.
 */
package app.animation;

import app.decoration.DeferredAction;
import spring.SpringAnimator;

public final class AnimationHolder implements SpringAnimator.EndListener {
    public final AnimationSpec animation;
    public final SpringAnimator spring;
    public final DeferredAction callback;

    public AnimationHolder(AnimationSpec animationSpec, SpringAnimator springAnimator, DeferredAction deferredAction) {
        this.animation = animationSpec;
        this.spring = springAnimator;
        this.callback = deferredAction;
    }

    @Override
    public void onAnimationEnd(SpringAnimator animator, boolean canceled, float value, float velocity) {
        // the callback counts a natural end; a canceled spring was stopped by its owner
        animation.running = false;
        if (!canceled && callback != null) {
            callback.invoke();
        }
    }
}
