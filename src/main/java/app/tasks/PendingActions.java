package app.tasks;

import java.util.ArrayList;
import java.util.List;

/** Actions (Function0) held until their owner is ready; DeferredAction kind 7 runs and clears them. */
public final class PendingActions {
    public final List pending = new ArrayList();
}
