/*
 * Supplier that builds a fresh animation for one animated property kind, choosing AnimationSpec
 * when useHandler is set and TweenAnimation otherwise. It remaps kind to the animation's own kind
 * code: 0 to 2, 1 to 3, 2 to 0, and anything else to 1.
 */
package app.animation;

import functions.SizeSupplier;

public final class AnimatorFactory implements SizeSupplier {
    public final int kind;
    public final boolean useHandler;

    public AnimatorFactory(boolean useHandler, int kind) {
        this.kind = kind;
        this.useHandler = useHandler;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.useHandler ? new AnimationSpec(2) : new TweenAnimation(2);
            case 1:
                return this.useHandler ? new AnimationSpec(3) : new TweenAnimation(3);
            case 2:
                return this.useHandler ? new AnimationSpec(0) : new TweenAnimation(0);
            default:
                return this.useHandler ? new AnimationSpec(1) : new TweenAnimation(1);
        }
    }
}
