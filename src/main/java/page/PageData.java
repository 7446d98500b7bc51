package page;

import reactive.ObservableList;

/** An action sheet's attribute: its title and its items (each an init block of the item's view). */
public class PageData extends ui.ViewNode {
    public String title = "";
    private final ObservableList items = new ObservableList();

    public final ObservableList itemList() {
        return items;
    }
}
