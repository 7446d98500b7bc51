package text;

import android.widget.EditText;

/** Helps an EditText (kept in a tag-22 ContentHolder). */
public final class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
