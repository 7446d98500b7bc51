package app.richtext;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

/** The render view of a text input: its callbacks, padding and whether submitting leaves the input. */
public class InputView extends EditText {
    public Function1 callback;
    public Function1 editorActionCallback;
    public float padding;
    public boolean blurOnSubmit;

    public InputView(Context context) {
        super(context);
        setOnEditorActionListener(new ImeActionListener(this));
    }

    /** Measures the input again after its text or padding changed. */
    public static void runUpdate(InputView view) {
        view.requestLayout();
        view.invalidate();
    }

    /** Hides the keyboard once the input has lost focus. */
    public static void afterBlur(InputView view) {
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
