package loop;

import java.util.ArrayList;
import java.util.List;

import directives.Directives;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import ui.RootNode;

/** The children of a vforIndex: a virtual container, so the items lay out and show in its parent. */
public class ForEachView extends views.DivView {
    /** The items built so far, and after each the number of children built up to it. */
    private final List<Object> items = new ArrayList<>();
    private final List<Integer> ends = new ArrayList<>();

    public ForEachView() {
        layoutNode.virtual = true;
    }

    /** Keeps the children of the items that still lead the list and builds the rest anew. */
    public void update(Iterable<?> list, Function4 itemBuilder) {
        List<?> next = CollectionsKt.toList(list);
        int kept = 0;
        while (kept < items.size() && kept < next.size() && items.get(kept) == next.get(kept)) {
            kept++;
        }
        int keptChildren = kept == 0 ? 0 : ends.get(kept - 1);
        for (RootNode child : new ArrayList<>(children.subList(keptChildren, children.size()))) {
            removeChild(child);
        }
        items.subList(kept, items.size()).clear();
        ends.subList(kept, ends.size()).clear();
        for (int i = kept; i < next.size(); i++) {
            Directives.buildItem(this, next.get(i), i, next.size(), itemBuilder);
            items.add(next.get(i));
            ends.add(children.size());
        }
    }
}
