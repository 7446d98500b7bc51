/*
 * Wraps a DeferredView as a no-argument Kotlin function whose effect depends on mode. Mode 0
 * deactivates the view and signals onDeactivate; any other mode only switches active on.
 * PendingFlushTask builds mode 0 instances and either runs them at once or queues them in the
 * view's pending list.
 */
package app.richtext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlagAction implements Function0 {
    public final int mode;
    public final DeferredView owner;

    public FlagAction(DeferredView deferredView, int mode) {
        this.mode = mode;
        this.owner = deferredView;
    }

    // Mode 0 clears the flag and notifies the callback; any other mode sets the flag.
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                DeferredView deferredView = this.owner;
                deferredView.active = false;
                Function1 callback = deferredView.onDeactivate;
                if (callback != null) {
                    // The callback runs only when one is registered, and it receives null as its
                    // single argument.
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
            default:
                DeferredView deferredView2 = this.owner;
                if (!deferredView2.active) {
                    deferredView2.active = true;
                }
                return Unit.INSTANCE;
        }
    }
}
