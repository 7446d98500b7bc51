/*
 * Supplier that builds a fresh animation for one animated property kind, choosing AnimationSpec
 * when spring is set and PropertyAnimation otherwise. It remaps kind to the animation's own kind
 * code: 0 to 2, 1 to 3, 2 to 0, and anything else to 1.
 */
package app.animation;

import kotlin.jvm.functions.Function0;

public final class AnimatorFactory implements Function0 {
    public final int kind;
    public final boolean spring;

    public AnimatorFactory(boolean spring, int kind) {
        this.kind = kind;
        this.spring = spring;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.spring ? new AnimationSpec(2) : new PropertyAnimation(2);
            case 1:
                return this.spring ? new AnimationSpec(3) : new PropertyAnimation(3);
            case 2:
                return this.spring ? new AnimationSpec(0) : new PropertyAnimation(0);
            default:
                return this.spring ? new AnimationSpec(1) : new PropertyAnimation(1);
        }
    }
}
