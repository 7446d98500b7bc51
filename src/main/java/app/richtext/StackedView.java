package app.richtext;

import android.content.Context;
import android.view.View;

/**
 * A view drawn at its layer, or higher when its elevation says so.
 */
public class StackedView extends View {
    public int layer;

    public StackedView(Context context) {
        super(context);
    }
}
