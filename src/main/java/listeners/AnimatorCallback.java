package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.animation.PropertyAnimation;
import app.decoration.DeferredAction;

/** Kind 1: marks a tween animation finished when its animator ends, and runs its end action unless it was canceled. */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final int kind;
    public final PropertyAnimation owner;
    public final DeferredAction listener;
    private boolean canceled;

    public AnimatorCallback(int kind, PropertyAnimation owner, DeferredAction listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.setFinished(true);
        owner.running = false;
        if (!canceled && listener != null) {
            listener.invoke();
        }
    }
}
