package pager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import config.StyleConfig;
import jalderel.render.factory.RenderViewRegistry;
import layout.Frame;
import render.KuiklyRenderView;
import views.ViewPropertiesKt;

/** The render side of a pager: makes the Android view of each node and places it at its frame. */
public final class Renderer {
    public final Context context;
    public final RenderViewRegistry registry;
    public StyleConfig styleConfig;

    public Renderer(Context context, RenderViewRegistry registry) {
        this.context = context;
        this.registry = registry;
    }

    public KuiklyRenderView createView(String viewName) {
        return registry.create(viewName, context);
    }

    public void attach(KuiklyRenderView parent, KuiklyRenderView child) {
        ((ViewGroup) parent.getView()).addView(child.getView());
        child.onAttach();
    }

    public void detach(KuiklyRenderView view) {
        ViewGroup parent = (ViewGroup) view.getView().getParent();
        if (parent != null) {
            parent.removeView(view.getView());
        }
        view.onDetach();
    }

    /** Places the view at a frame given in dp inside its parent, through the animation bound to the view if any. */
    public static void setFrame(View view, Frame frame) {
        float density = view.getResources().getDisplayMetrics().density;
        int left = Math.round(frame.x * density);
        int top = Math.round(frame.y * density);
        Rect rect = new Rect(left, top, left + Math.round(frame.width * density), top + Math.round(frame.height * density));
        if (!KuiklyRenderView.DefaultImpls.animate(view, "frame", rect)) {
            ViewPropertiesKt.setViewProperty(view, "frame", rect);
        }
    }
}
