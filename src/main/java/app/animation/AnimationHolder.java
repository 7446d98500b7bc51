/*
 * Bundles an AnimationSpec, its SpringAnimator and the DeferredAction passed to start;
 * AnimationSpec registers it as an end listener on that spring.
 */
package app.animation;

import app.decoration.DeferredAction;
import spring.SpringAnimator;

public final class AnimationHolder {
    public final AnimationSpec animation;
    public final SpringAnimator spring;
    public final DeferredAction callback;

    public AnimationHolder(AnimationSpec animationSpec, SpringAnimator springAnimator, DeferredAction deferredAction) {
        this.animation = animationSpec;
        this.spring = springAnimator;
        this.callback = deferredAction;
    }
}
