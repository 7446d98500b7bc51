package app.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import app.decoration.ViewDecorator;
import jalderel.render.event.EventListenerRegistry;
import render.KuiklyRenderView;

/** The render view of a plain view: its children sit at their frames. */
public class FrameView extends FrameLayout implements KuiklyRenderView {
    public FrameView(Context context) {
        super(context);
        // like a layout box, a child that overflows its frame (e.g. by a negative margin) still shows;
        // scrolling lists clip their content themselves
        setClipChildren(false);
    }

    @Override
    public View getView() {
        return this;
    }

    // a skew, which View has no property for, is drawn through the decorator's matrix
    @Override
    public void draw(Canvas canvas) {
        ViewDecorator decorator = EventListenerRegistry.findTransform(this);
        if (decorator == null || decorator.transformMatrix == null) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.concat(decorator.transformMatrix);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
