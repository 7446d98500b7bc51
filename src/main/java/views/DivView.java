/*
 * Ties a div node to DivAttr for its attributes, DivEvent for its events, and the KRView render
 * view.
 */
package views;

/** A plain view that holds children. */
public class DivView extends ui.ViewContainer {
    @Override
    public ui.ViewNode createNode() {
        return new DivAttr();
    }

    @Override
    public events.Event createEvent() {
        return new DivEvent();
    }

    @Override
    public String viewName() {
        return "KRView";
    }
}
