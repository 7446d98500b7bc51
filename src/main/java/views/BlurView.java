package views;

/** A view that blurs what lies beneath it. */
public class BlurView extends ui.RootNode {
    @Override
    public ui.ViewNode createNode() {
        return new BlurAttr();
    }

    @Override
    public String viewName() {
        return "KRBlurView";
    }
}
