package views;

import event.EventData;
import kotlin.jvm.functions.Function1;

/** A view whose touches an interceptor may take (by answering true) before its handler gets them. */
public class TouchView extends DivView {
    public Function1<EventData, Object> interceptor;
}
