package views;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;
import layout.Frame;
import layout.PositionEdge;
import layout.PositionType;

/**
 * The pull-to-refresh header of a list: it sits just above the list's content, shows while the
 * list is pulled down, and refreshes when the pull passes its height and ends.
 */
public class RefreshNode extends ui.ViewContainer {
    public RefreshPhase state = RefreshPhase.IDLE;

    public RefreshNode() {
        layoutNode.style.positionType = PositionType.ABSOLUTE;
        layoutNode.setPosition(PositionEdge.POSITION_TOP, 0.0F);
        layoutNode.setPosition(PositionEdge.POSITION_LEFT, 0.0F);
        layoutNode.setPosition(PositionEdge.POSITION_RIGHT, 0.0F);
    }

    @Override
    public ui.ViewNode createNode() {
        return new PanelAttr();
    }

    @Override
    public events.Event createEvent() {
        return new RefreshEvents();
    }

    @Override
    public String viewName() {
        return "KRView";
    }

    @Override
    public void applyLayoutState(Frame frame) {
        super.applyLayoutState(new Frame(frame.x, -frame.height, frame.width, frame.height));
    }

    void onScroll(float offset, boolean dragEnd) {
        if (state != RefreshPhase.REFRESHING) {
            setState(dragEnd ? (state == RefreshPhase.PULLING ? RefreshPhase.REFRESHING : RefreshPhase.IDLE)
                    : (offset <= -layoutState.height ? RefreshPhase.PULLING : RefreshPhase.IDLE));
        }
    }

    /** While refreshing the list keeps the header in view. */
    void setState(RefreshPhase phase) {
        if (phase != state) {
            state = phase;
            parent.viewAttr().setProp(phase == RefreshPhase.REFRESHING ? layoutState.height : 0.0F, "contentInset");
            Function1 handler = ((RefreshEvents) getViewEvent()).onStateChanged;
            if (handler != null) {
                handler.invoke(phase);
            }
        }
    }

    public void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
