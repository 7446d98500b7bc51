package ui;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import pager.BasePager;
import pager.registry.PagerRegistry;
import render.KuiklyRenderView;

/** A node that takes children: views, lists, rich text, pages. */
public abstract class ViewContainer extends RootNode {
    public final ArrayList<RootNode> children = new ArrayList<>();

    public void addChild(Object child, Function1 init) {
        RootNode node = (RootNode) child;
        BasePager pager = PagerRegistry.pagerOf(this);
        node.pagerId = pagerId;
        node.parent = this;
        pager.addNode(node);
        children.add(node);
        ViewContainer host = node.layoutParent(this);
        host.layoutNode.addChild(node.layoutNode);
        new StyleAction(node, 0).invoke();
        node.createRenderView(pager.renderer, host.contentView());
        init.invoke(node);
    }

    /** The view that the children's views go into; a virtual container (vif, vfor) has none and uses its parent's. */
    public KuiklyRenderView contentView() {
        return layoutNode.virtual ? parent.contentView() : renderView;
    }

    public void removeChild(RootNode node) {
        if (node instanceof ViewContainer) {
            for (RootNode child : new ArrayList<>(((ViewContainer) node).children)) {
                ((ViewContainer) node).removeChild(child);
            }
        }
        children.remove(node);
        node.layoutNode.parent.removeChild(node.layoutNode);
        node.removed();
    }
}
