/*
 * Kotlin no-argument function bound to an InputView, with its behaviour chosen by mode. Mode 0
 * calls the view's callback with null, when one is set, and returns Unit. Every other mode returns
 * the view's padding, boxed as a Float.
 */
package app.richtext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueFunction implements Function0 {
    public final int mode;
    public final InputView owner;

    public ValueFunction(InputView inputView, int mode) {
        this.mode = mode;
        this.owner = inputView;
    }

    @Override
    public final Object invoke() {
        float padding;
        switch (this.mode) {
            case 0:
                Function1 callback = this.owner.callback;
                if (callback != null) {
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
            case 1:
                padding = this.owner.padding;
                break;
            case 2:
                padding = this.owner.padding;
                break;
            case 3:
                padding = this.owner.padding;
                break;
            default:
                padding = this.owner.padding;
                break;
        }
        // padding is read at invoke time, so the value returned follows later changes to the view.
        return padding;
    }
}
