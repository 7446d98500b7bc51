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
        String str;
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                str = "go";
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                str = "search";
                break;
            case EditorInfo.IME_ACTION_SEND:
                str = "send";
                break;
            case EditorInfo.IME_ACTION_NEXT:
                str = "next";
                break;
            case EditorInfo.IME_ACTION_DONE:
                str = "done";
                break;
            case EditorInfo.IME_ACTION_PREVIOUS:
                str = "previous";
                break;
            default:
                str = "";
                break;
        }
        InputView inputView = this.owner;
        Function1 callback = inputView.editorActionCallback;
        if (callback != null) {
            Pair action = new Pair("ime_action", str);
            String text = inputView.getText().toString();
            callback.invoke(MapsKt.mapOf(action, new Pair("text", text)));
        }
        if (inputView.blurOnSubmit) {
            inputView.clearFocus();
            inputView.post(new ViewPostTask(inputView, 1));
        }
        return true;
    }
}
