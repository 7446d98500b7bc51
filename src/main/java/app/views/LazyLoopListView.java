package app.views;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/** A looping list that makes its items lazily; extras holds its per-list state, such as a scroll filter rule. */
public class LazyLoopListView extends FrameLayout {
    private final Map<String, Object> extras = new HashMap<>();
    private final ScrollHandler scrollHandler = new ScrollHandler();

    public LazyLoopListView(Context context) {
        super(context);
    }

    public Map<String, Object> extras() {
        return extras;
    }

    public Object scrollHandler() {
        return scrollHandler;
    }
}
