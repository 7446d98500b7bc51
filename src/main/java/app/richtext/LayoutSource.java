package app.richtext;

import android.text.StaticLayout;
import android.util.SizeF;

/** What lays a text out for a size: exactly that width, or at most it. */
public interface LayoutSource {
    StaticLayout createLayout(SizeF size, MeasureMode mode);
}
