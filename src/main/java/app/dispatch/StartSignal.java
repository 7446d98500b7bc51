package app.dispatch;

/** Marked once a "start" state has come through (DispatchCallback kind 0). */
public final class StartSignal {
    public boolean started;

    public void mark(boolean started) {
        this.started = started;
    }
}
