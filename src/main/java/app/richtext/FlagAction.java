package app.richtext;

public final class FlagAction implements r4.SizeSupplier {
    public final int mode;
    public final DeferredView owner;

    public FlagAction(DeferredView deferredView, int mode) {
        this.mode = mode;
        this.owner = deferredView;
    }

    // Mode 0 clears the flag and notifies the callback; any other mode sets the flag.
    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                DeferredView deferredView = this.owner;
                deferredView.active = false;
                r4.Callback callback = deferredView.onDeactivate;
                if (callback != null) {
                    callback.call(null);
                }
                return k4.NoValue.INSTANCE;
            default:
                DeferredView deferredView2 = this.owner;
                if (!deferredView2.active) {
                    deferredView2.active = true;
                }
                return k4.NoValue.INSTANCE;
        }
    }
}
