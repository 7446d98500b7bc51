/*
 * Holds one reactive list for a property, made with the delegate; every read reports the list to
 * the reactive observer's onRead and returns the same instance.
 */
package delegates;

import kotlin.reflect.KProperty;
import pager.registry.PagerRegistry;
import reactive.ObservableList;

/** A property that holds one reactive list. */
public final class ListDelegate {
    private final ObservableList list = new ObservableList();

    public static ListDelegate observableList(Object owner) {
        return new ListDelegate();
    }

    public Object getList(Object thisRef, KProperty property) {
        PagerRegistry.getReactiveObserver().onRead(list);
        return list;
    }
}
