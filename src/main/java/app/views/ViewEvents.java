package app.views;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** The page's handlers of a native view's events, by event name. */
public final class ViewEvents {
    public final Map<String, Function1> handlers = new HashMap<>();

    public void fire(Object data, String eventName) {
        Function1 handler = handlers.get(eventName);
        if (handler != null) {
            handler.invoke(data);
        }
    }
}
