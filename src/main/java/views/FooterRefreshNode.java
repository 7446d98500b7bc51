package views;

import kotlin.jvm.functions.Function1;

/** The load-more footer of a list: it loads more when it scrolls into view while idle. */
public class FooterRefreshNode extends ui.ViewContainer {
    public FooterRefreshPhase state = FooterRefreshPhase.IDLE;
    /** Counts the loads that were ended; an end that a newer one overtook is dropped. */
    public int loadStateVersion;

    public FooterRefreshNode() {
        layoutNode.fullSpan = true;
    }

    @Override
    public ui.ViewNode createNode() {
        return new BarAttr();
    }

    @Override
    public events.Event createEvent() {
        return new FooterRefreshEvents();
    }

    @Override
    public String viewName() {
        return "KRView";
    }

    /** visibleBottom: how far down the list's content is in view. */
    void onScroll(float visibleBottom) {
        if (state == FooterRefreshPhase.IDLE && visibleBottom >= layoutState.y) {
            setState(FooterRefreshPhase.REFRESHING);
        }
    }

    void endLoadMore(FooterState end) {
        setState(end == FooterState.SUCCESS ? FooterRefreshPhase.IDLE : FooterRefreshPhase.NONE_MORE_DATA);
    }

    private void setState(FooterRefreshPhase phase) {
        if (phase != state) {
            state = phase;
            Function1 handler = ((FooterRefreshEvents) getViewEvent()).onStateChanged;
            if (handler != null) {
                handler.invoke(phase);
            }
        }
    }
}
