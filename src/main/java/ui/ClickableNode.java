package ui;

import java.util.HashMap;

import events.Event;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ClickableNode extends Event {
    public final HashMap<String, Function1> clickListeners = new HashMap<>();

    @Override
    public void bind(Function1 listener) {
        Function1 clickEventHandler = (Function1) eventHandlers.get("click");
        if (clickEventHandler != null) {
            clickListeners.put("click", clickEventHandler);
        }
        super.bind(listener);
    }

    @Override
    public boolean dispatchEvent(Object value, String propName) {
        Intrinsics.checkNotNullParameter(propName, "eventName");
        if (clickListeners.get(propName) != null) {
            Function1 handler = clickListeners.get(propName);
            if (handler != null)
                handler.invoke(value);
            return true;
        }
        super.dispatchEvent(value, propName);
        return true;
    }

    @Override
    public void release() {
        super.release();
        this.clickListeners.clear();
    }
}
