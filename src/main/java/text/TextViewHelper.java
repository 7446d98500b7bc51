package text;

import android.widget.TextView;

/** Helps a TextView (kept in a tag-23 ContentHolder). */
public final class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
