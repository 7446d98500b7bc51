package ui;

import org.json.JSONException;

import app.dispatch.DispatchCallback;
import callback.ObserverCallback;
import events.Event;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import layout.FlexNode;
import layout.Frame;
import pager.BasePager;
import pager.Renderer;
import pager.registry.PagerRegistry;
import render.KuiklyRenderView;
import render.RenderShadow;

/** A node of the page tree: owns its attribute (ViewNode), its event, its layout node and its render view. */
public abstract class RootNode {
    public String pagerId = "";
    public int tag;
    public FlexNode layoutNode = new FlexNode();
    public Frame layoutState = Frame.ZERO;
    public ViewContainer parent;
    public KuiklyRenderView renderView;
    private final Lazy attrHolder = LazyKt.lazy(new StyleAction(this, 1));
    private final Lazy eventHolder = LazyKt.lazy(new StyleAction(this, 2));

    public abstract ViewNode createNode();

    /** Name of the render view in the render-view table. */
    public abstract String viewName();

    public Event createEvent() {
        return new Event();
    }

    /** Runs init on the attribute now and again whenever a reactive value that it read changes, animated by the animation bound to that value. */
    public final void attr(Function1 init) {
        new ObserverCallback(0, new DispatchCallback(2, init, this), viewAttr()).invoke();
    }

    public final boolean isRendered() {
        return renderView != null;
    }

    public final ViewNode viewAttr() {
        return (ViewNode) attrHolder.getValue();
    }

    public final Event getViewEvent() {
        return (Event) eventHolder.getValue();
    }

    public void notifyProp(Object value, String name) {
        if (renderView != null) {
            try {
                renderView.setProp(value, name);
            } catch (JSONException e) {
                throw new IllegalArgumentException(name, e);
            }
            if (layoutNode != null && layoutNode.shadow != null) {
                layoutNode.markDirty();
            }
        }
    }

    public void applyLayoutState(Frame frame) {
        if (renderView != null) {
            Renderer.setFrame(renderView.getView(), frame);
        }
    }

    /** The container whose layout holds this node: its parent, or the page for a modal. */
    public ViewContainer layoutParent(ViewContainer parent) {
        return parent;
    }

    /** Creates the render view under the parent's view and hands it the props and events set so far. */
    public void createRenderView(Renderer renderer, KuiklyRenderView parentView) {
        if (layoutNode.virtual) {
            return;
        }
        renderView = renderer.createView(viewName());
        renderer.attach(parentView, renderView);
        if (renderView instanceof RenderShadow) {
            layoutNode.shadow = (RenderShadow) renderView;
        }
        if (attrHolder.isInitialized()) {
            for (java.util.Map.Entry<String, Object> prop : viewAttr().props.entrySet()) {
                notifyProp(prop.getValue(), prop.getKey());
            }
        }
        if (eventHolder.isInitialized()) {
            getViewEvent().bindAll();
        }
    }

    /** Takes the node off its pager: its reactive bindings, events and render view go. */
    public void removed() {
        BasePager pager = PagerRegistry.pagerOf(this);
        if (attrHolder.isInitialized()) {
            viewAttr().destroy();
        }
        if (eventHolder.isInitialized()) {
            getViewEvent().release();
        }
        pager.removeNode(this);
        if (renderView != null) {
            renderView.onDestroy();
            pager.renderer.detach(renderView);
            renderView = null;
        }
    }
}
