/*
 * Turns an IME editor action on an InputView into a map event for the view's editorActionCallback.
 * The action id is mapped to a lowercase name. The map carries that name under "ime_action" and
 * the current text under "text". When blurOnSubmit is set, focus is cleared and a ViewPostTask in
 * mode 1 is posted so afterBlur runs on a later pass of the view's message queue.
 */
package app.richtext;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class ImeActionListener implements TextView.OnEditorActionListener {
    public final InputView owner;

    public ImeActionListener(InputView inputView) {
        this.owner = inputView;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String imeAction;
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                imeAction = "go";
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                imeAction = "search";
                break;
            case EditorInfo.IME_ACTION_SEND:
                imeAction = "send";
                break;
            case EditorInfo.IME_ACTION_NEXT:
                imeAction = "next";
                break;
            case EditorInfo.IME_ACTION_DONE:
                imeAction = "done";
                break;
            case EditorInfo.IME_ACTION_PREVIOUS:
                imeAction = "previous";
                break;
            default:
                // Actions not listed, such as IME_ACTION_NONE, still reach the callback, with an
                // empty name.
                imeAction = "";
                break;
        }
        InputView inputView = this.owner;
        Function1 callback = inputView.editorActionCallback;
        if (callback != null) {
            Pair action = new Pair("ime_action", imeAction);
            String text = inputView.getText().toString();
            callback.invoke(MapsKt.mapOf(action, new Pair("text", text)));
        }
        if (inputView.blurOnSubmit) {
            inputView.clearFocus();
            inputView.post(new ViewPostTask(inputView, 1));
        }
        // Returning true marks every action as handled, so the TextView's default editor-action
        // handling does not run.
        return true;
    }
}
