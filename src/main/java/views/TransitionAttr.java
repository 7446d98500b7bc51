package views;

public class TransitionAttr extends ui.ViewNode {
    public base.Animation animation;
    public TransitionType transitionType;
    private boolean visible;

    public final void visible(boolean visible) {
        this.visible = visible;
        setProp(visible ? 1 : 0, "visibility");
    }

    public final boolean visible() {
        return visible;
    }
}
