package loop;

import java.util.ArrayList;
import java.util.List;

import directives.Directives;
import kotlin.jvm.functions.Function4;
import reactive.ObservableList;
import ui.RootNode;

/** The children of a vforIndex: a virtual container, so the items lay out and show in its parent. */
public class ForEachView extends views.DivView {
    public ObservableList items;
    /** The items built so far, and after each the number of children built up to it. */
    private final List<Object> built = new ArrayList<>();
    private final List<Integer> ends = new ArrayList<>();

    public ForEachView() {
        layoutNode.virtual = true;
    }

    public final ObservableList itemList() {
        return items;
    }

    /** Marks the children added since the item before as the item's. */
    public final void itemBuilt(Object item) {
        built.add(item);
        ends.add(children.size());
    }

    /** After a change of the list: keeps the children of the items that still lead it and builds the rest anew. */
    public void update(Function4 itemBuilder) {
        List<Object> next = items.toList();
        int kept = 0;
        while (kept < built.size() && kept < next.size() && built.get(kept) == next.get(kept)) {
            kept++;
        }
        int keptChildren = kept == 0 ? 0 : ends.get(kept - 1);
        for (RootNode child : new ArrayList<>(children.subList(keptChildren, children.size()))) {
            removeChild(child);
        }
        built.subList(kept, built.size()).clear();
        ends.subList(kept, ends.size()).clear();
        for (int i = kept; i < next.size(); i++) {
            Directives.buildItem(this, next.get(i), i, next.size(), itemBuilder);
        }
    }
}
