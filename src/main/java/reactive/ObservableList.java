/*
 * A list that reports its reads and changes to the ReactiveObserver taken from PagerRegistry when
 * it is built. Only iterator and toList report a read; code that reads the public items field
 * directly is not tracked. add always notifies, while remove and clear notify only when something
 * changed.
 */
package reactive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pager.registry.PagerRegistry;

/** A reactive list: reading its items inside a tracked block binds the block; a change re-runs them. */
public final class ObservableList implements Iterable<Object> {
    public final ArrayList<Object> items = new ArrayList<>();
    private final ReactiveObserver observer = PagerRegistry.getReactiveObserver();

    public boolean add(Object item) {
        items.add(item);
        observer.notifyChange(this);
        return true;
    }

    public boolean remove(Object item) {
        // Removes only the first equal element. If none matches, no observer runs.
        boolean removed = items.remove(item);
        if (removed) {
            observer.notifyChange(this);
        }
        return removed;
    }

    public void clear() {
        // Clearing an already empty list notifies no one.
        if (!items.isEmpty()) {
            items.clear();
            observer.notifyChange(this);
        }
    }

    @Override
    public Iterator<Object> iterator() {
        // onRead runs before the iterator is returned, so a tracked block that loops over the list
        // is bound to it.
        observer.onRead(this);
        return items.iterator();
    }

    public List<Object> toList() {
        observer.onRead(this);
        // Returns a copy, so later changes to the list do not show in the result.
        return new ArrayList<>(items);
    }
}
