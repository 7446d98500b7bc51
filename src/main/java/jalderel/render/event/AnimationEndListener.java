package jalderel.render.event;

import app.animation.AnimationGroup;

/** Told when a view animation ends: cancelled tells a finish() from a natural end. */
public interface AnimationEndListener {
    void onAnimationEnd(AnimationGroup animation, Boolean cancelled, String name, String tag);
}
