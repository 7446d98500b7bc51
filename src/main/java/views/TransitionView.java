package views;

/** A view that is shown or hidden through its attribute's visible flag. */
public class TransitionView extends ui.ViewContainer {
    private final TransitionType transitionType;

    public TransitionView(TransitionType transitionType) {
        this.transitionType = transitionType;
    }

    @Override
    public ui.ViewNode createNode() {
        TransitionAttr attr = new TransitionAttr();
        attr.transitionType = transitionType;
        return attr;
    }

    @Override
    public events.Event createPagerState() {
        return new TransitionEvent();
    }

    @Override
    public String viewName() {
        return "KRView";
    }
}
