package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import views.TransitionAttr;
import views.TransitionType;

/** An attribute block the DSL builds for a view: kind 16 gives a TransitionView's attribute its transition type. */
public final class ViewCallback implements Function1<Object, Object> {
    public final int kind;
    public final Object value;

    public ViewCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object attr) {
        ((TransitionAttr) attr).transitionType = (TransitionType) value;
        return Unit.INSTANCE;
    }
}
