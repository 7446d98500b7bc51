package app.richtext;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A render-side view state that holds actions back until it is ready. */
public final class DeferredView {
    public boolean active;
    public boolean enabled;
    public boolean ready;
    public Function1 onDeactivate;
    public final List<Function0> pending = new ArrayList<>();

    /** Runs the held actions in order and clears them. */
    public static void flush(DeferredView view) {
        List<Function0> actions = new ArrayList<>(view.pending);
        view.pending.clear();
        for (Function0 action : actions) {
            action.invoke();
        }
    }
}
