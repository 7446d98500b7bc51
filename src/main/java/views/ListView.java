/*
 * A ScrollerScope drawn by the KRListView render view.
 */
package views;

/** A scrolling list. */
public class ListView extends widgets.ScrollerScope {
    @Override
    public String viewName() {
        return "KRListView";
    }
}
