package page;

/** An action sheet: a list of items, each of which reports its 1-based index when tapped. */
public class Div extends ui.ViewContainer {
    @Override
    public ui.ViewNode createNode() {
        return new PageData();
    }

    @Override
    public events.Event createPagerState() {
        return new ActionSheetEvent();
    }

    @Override
    public String viewName() {
        return "KRView";
    }
}
