package scroll;

import android.view.View;

/** The list that scroll offsets are mirrored onto, and whose updates count. */
public final class ScrollHolder {
    public Object currentSource;
    public View recyclerView;
    public boolean isHorizontal;
}
