package spring;

import android.view.View;

/** A float property of a view that a SpringAnimator drives. */
public abstract class SpringProperty {
    public final int kind;

    public SpringProperty(int kind) {
        this.kind = kind;
    }

    public abstract float getValue(View view);

    public abstract void setValue(View view, float value);
}
