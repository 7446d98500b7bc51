package app.components;

import android.content.Context;

/** A component whose container view is made lazily in its context (DeferredAction kind 10). */
public final class ContainerComponent {
    public final Context context;

    public ContainerComponent(Context context) {
        this.context = context;
    }
}
