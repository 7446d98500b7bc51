/*
 * Ties a text node to TextAttr for its attributes and the KRTextView render view.
 */
package views;

/** A text. */
public class TextView extends ui.RootNode {
    @Override
    public ui.ViewNode createNode() {
        return new TextAttr();
    }

    @Override
    public String viewName() {
        return "KRTextView";
    }
}
