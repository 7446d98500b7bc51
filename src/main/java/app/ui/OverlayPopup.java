package app.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A popup over its anchor's window; its content is a frame whose layout passes it listens to.
 */
public abstract class OverlayPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Lazy container;

    public OverlayPopup(Context context) {
        super(context);
        container = LazyKt.lazy(() -> {
            FrameLayout frame = new FrameLayout(context);
            setContentView(frame);
            return frame;
        });
    }
}
