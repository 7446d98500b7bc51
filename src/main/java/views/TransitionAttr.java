package views;

import reactive.StateDelegate;
import ui.FloatPair;
import ui.TransitionInfo;

public class TransitionAttr extends ui.ViewNode {
    public TransitionInfo animation;
    public TransitionType transitionType;
    /** Reactive, so that the transition (app.dispatch.DispatchCallback kind 16) runs again when it changes. */
    private final StateDelegate visible = StateDelegate.observable(this, Boolean.FALSE);

    public final void visible(boolean visible) {
        this.visible.setValue(visible, null);
        setProp(visible ? 1 : 0, "visibility");
    }

    public final boolean visible() {
        return (Boolean) visible.getValue(this, null);
    }

    /** Moves the view by parts of its size. */
    public final void transform(FloatPair translate) {
        transform(FloatPair.FILL, translate, FloatPair.WRAP_CENTER);
    }
}
