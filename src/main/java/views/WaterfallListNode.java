package views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pager.Renderer;
import render.KuiklyRenderView;
import ui.RootNode;

/** A scrolling list that lays its items out in columns (WaterfallAttr); it fills the rest of its parent by default. */
public class WaterfallListNode extends ui.ViewContainer {
    public WaterfallListNode() {
        layoutNode.scrollable = true;
        layoutNode.style.flex = 1.0F;
    }

    @Override
    public ui.ViewNode createNode() {
        return new WaterfallAttr();
    }

    @Override
    public String viewName() {
        return "KRListView";
    }

    /** The list reports its scroll offset (dp, below 0 while pulled down) and the end of a pull to its refresh parts. */
    @Override
    public void createRenderView(Renderer renderer, KuiklyRenderView parentView) {
        super.createRenderView(renderer, parentView);
        getViewEvent().register("scroll", (Function1<Object, Object>) offset -> scrolled((Float) offset, false));
        getViewEvent().register("dragEnd", (Function1<Object, Object>) offset -> scrolled((Float) offset, true));
    }

    private Unit scrolled(float offset, boolean dragEnd) {
        for (RootNode child : children) {
            if (child instanceof RefreshNode) {
                ((RefreshNode) child).onScroll(offset, dragEnd);
            } else if (child instanceof FooterRefreshNode) {
                ((FooterRefreshNode) child).onScroll(offset + layoutState.height);
            }
        }
        return Unit.INSTANCE;
    }
}
