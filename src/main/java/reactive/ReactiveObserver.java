package reactive;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import callback.ObserverCallback;
import config.RuntimeState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pager.registry.CurrentPager;
import pager.registry.PagerRegistry;

/**
 * Tracks which reactive values a block reads and re-runs the block when one of them changes. One
 * observer per pager.
 */
public final class ReactiveObserver {
    /** Owner's hash code -> the disposers that unbind the owner's blocks. */
    public final HashMap<Integer, Set<Function0<Unit>>> disposers = new HashMap<>();
    public boolean tracking;
    public String currentKey;
    public final String pagerId;
    private LinkedHashSet<Object> reads = new LinkedHashSet<>();
    private final HashMap<Object, LinkedHashSet<ObserverCallback>> observers = new HashMap<>();
    private final HashSet<ObserverCallback> bound = new HashSet<>();

    public ReactiveObserver(String pagerId) {
        this.pagerId = pagerId;
    }

    /** Called by a reactive value when it is read; an animation registered next is bound to it (ViewNode.bindTransition). */
    public void onRead(Object value) {
        if (tracking) {
            reads.add(value);
            currentKey = key(value);
        }
    }

    private static String key(Object value) {
        return String.valueOf(System.identityHashCode(value));
    }

    /** Binds the callback to every value read since tracking began. */
    public void register(Object owner, ObserverCallback callback) {
        for (Object value : reads) {
            LinkedHashSet<ObserverCallback> set = observers.get(value);
            if (set == null) {
                observers.put(value, set = new LinkedHashSet<>());
            }
            set.add(callback);
        }
        if (bound.add(callback)) {
            Set<Function0<Unit>> ownerDisposers = disposers.get(owner.hashCode());
            if (ownerDisposers == null) {
                disposers.put(owner.hashCode(), ownerDisposers = new LinkedHashSet<>());
            }
            ownerDisposers.add(() -> {
                bound.remove(callback);
                for (Set<ObserverCallback> set : observers.values()) {
                    set.remove(callback);
                }
                return Unit.INSTANCE;
            });
        }
    }

    public void commit() {
        tracking = false;
        reads.clear();
        currentKey = null;
    }

    /** Starts tracking a block inside another one; end(saved) gives the outer block its reads back. */
    public Object[] begin() {
        Object[] saved = {reads, tracking};
        reads = new LinkedHashSet<>();
        tracking = true;
        return saved;
    }

    public void end(Object[] saved) {
        reads = (LinkedHashSet<Object>) saved[0];
        tracking = (Boolean) saved[1];
        currentKey = null;
    }

    /** Re-runs, on the main thread, every block that read the value, then lays the page out again. */
    public void notifyChange(Object value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> notifyChange(value));
            return;
        }
        LinkedHashSet<ObserverCallback> set = observers.get(value);
        if (set == null || PagerRegistry.findPagerOrNull(pagerId) == null) {
            return;
        }
        String previous = CurrentPager.id;
        String previousKey = RuntimeState.instance().stateKey;
        CurrentPager.id = pagerId;
        RuntimeState.instance().stateKey = key(value);
        try {
            for (ObserverCallback callback : new ArrayList<>(set)) {
                if (bound.contains(callback)) {
                    callback.invoke();
                }
            }
            PagerRegistry.findPager(pagerId).syncLayout();
        } finally {
            CurrentPager.id = previous;
            RuntimeState.instance().stateKey = previousKey;
        }
    }
}
