package reactive;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import pager.registry.PagerRegistry;

/** A reactive property: reading it inside a tracked block binds the block; setting it re-runs them. */
public final class StateDelegate {
    private final ReactiveObserver observer;
    private Object value;

    private StateDelegate(ReactiveObserver observer, Object value) {
        this.observer = observer;
        this.value = value;
    }

    /** A property of the page being built now. */
    public static StateDelegate observable(Object owner, Object initialValue) {
        return new StateDelegate(PagerRegistry.getReactiveObserver(), initialValue);
    }

    public Object getValue(Object thisRef, KProperty property) {
        observer.onRead(this);
        return value;
    }

    public void setValue(Object value, KProperty property) {
        if (!Intrinsics.areEqual(this.value, value)) {
            this.value = value;
            observer.notifyChange(this);
        }
    }
}
