package views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Ends a load-more after layout, unless a later end was asked for meanwhile. */
public final class FooterStateTask implements Function0<Unit> {
    private final int version;
    private final FooterRefreshNode footer;
    private final FooterState state;

    public FooterStateTask(int version, FooterRefreshNode footer, FooterState state) {
        this.version = version;
        this.footer = footer;
        this.state = state;
    }

    @Override
    public Unit invoke() {
        if (version == footer.loadStateVersion) {
            footer.endLoadMore(state);
        }
        return Unit.INSTANCE;
    }
}
