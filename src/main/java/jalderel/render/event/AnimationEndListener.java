package jalderel.render.event;

import app.animation.ViewAnimation2;

/** Told when a view animation ends: cancelled tells a finish() from a natural end. */
public interface AnimationEndListener {
    void onAnimationEnd(ViewAnimation2 animation, Boolean cancelled, String name, String tag);
}
