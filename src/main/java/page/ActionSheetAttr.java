package page;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import reactive.ObservableList;

/** An action sheet's attribute: open or not, its title and its items (each an init block of the item's view). */
public class ActionSheetAttr extends ui.ContainerAttr {
    public String title = "";
    private final ObservableList items = new ObservableList();
    private List<String> names = Collections.emptyList();

    public final ObservableList itemList() {
        return items;
    }

    public final void open(boolean open) {
        ((ActionSheet) getOwnerNode()).open(open);
    }

    /** One item a name, each its name's text. */
    public final void items(String... names) {
        if (this.names.equals(Arrays.asList(names))) {
            return;
        }
        this.names = Arrays.asList(names);
        items.clear();
        for (String name : names) {
            items.add(ActionSheet.textItem(name));
        }
    }
}
