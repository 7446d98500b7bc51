/*
 * Runnable posted against a DeferredView, with its action chosen by mode. Mode 0 calls
 * DeferredView.flush. Any other mode acts only while the view is enabled: it deactivates the view
 * through a FlagAction in mode 0. That action runs immediately when ready is true; otherwise it is
 * appended to the pending list for later.
 */
package app.richtext;

public final class PendingFlushTask implements Runnable {
    public final int mode;
    public final DeferredView owner;

    public PendingFlushTask(DeferredView deferredView, int mode) {
        this.mode = mode;
        this.owner = deferredView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                DeferredView.flush(this.owner);
                return;
            default:
                DeferredView deferredView = this.owner;
                if (deferredView.enabled) {
                    boolean ready = deferredView.ready;
                    FlagAction action = new FlagAction(deferredView, 0);
                    if (ready) {
                        action.invoke();
                    } else {
                        deferredView.pending.add(action);
                    }
                }
                return;
        }
    }
}
