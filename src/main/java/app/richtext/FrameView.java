package app.richtext;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import render.KuiklyRenderView;

/** The render view of a plain view: its children sit at their frames. */
public class FrameView extends FrameLayout implements KuiklyRenderView {
    public FrameView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
