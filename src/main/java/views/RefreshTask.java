package views;

import pager.registry.CurrentPager;

/** Posted to end a refresh: the header goes back to idle. */
public final class RefreshTask implements Runnable {
    public final RefreshNode view;
    public final int kind;

    public RefreshTask(RefreshNode view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        CurrentPager.id = view.pagerId;
        view.setState(RefreshPhase.IDLE);
    }
}
