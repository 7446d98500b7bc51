package views;

import android.view.View;

import pager.Renderer;
import reactive.StateDelegate;
import render.KuiklyRenderView;

/** A view that comes in once it has appeared and goes out when its attribute's visible flag drops (app.dispatch.DispatchCallback kind 16). */
public class TransitionView extends ui.ViewContainer {
    private final StateDelegate appeared = StateDelegate.observable(this, Boolean.FALSE);

    @Override
    public ui.ViewNode createNode() {
        return new TransitionAttr();
    }

    @Override
    public events.Event createEvent() {
        return new TransitionEvent();
    }

    @Override
    public String viewName() {
        return "KRView";
    }

    public final boolean appeared() {
        return (Boolean) appeared.getValue(this, null);
    }

    /** The view has appeared once it is laid out: from then its transforms know its size. */
    @Override
    public void createRenderView(Renderer renderer, KuiklyRenderView parentView) {
        super.createRenderView(renderer, parentView);
        renderView.getView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                view.removeOnLayoutChangeListener(this);
                view.post(() -> appeared.setValue(Boolean.TRUE, null));
            }
        });
    }
}
