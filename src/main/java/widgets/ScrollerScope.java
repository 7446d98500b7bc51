package widgets;

/** A view whose children scroll along its main axis. */
public class ScrollerScope extends ui.ViewContainer {
    public ScrollerScope() {
        layoutNode.scrollable = true;
    }

    @Override
    public ui.ViewNode createNode() {
        return new views.ListAttr();
    }

    @Override
    public String viewName() {
        return "KRScrollView";
    }
}
