package app.richtext;

import android.view.KeyEvent;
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
            case 2:
                str = "go";
                break;
            case 3:
                str = "search";
                break;
            case 4:
                str = "send";
                break;
            case 5:
                str = "next";
                break;
            case 6:
                str = "done";
                break;
            case 7:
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
