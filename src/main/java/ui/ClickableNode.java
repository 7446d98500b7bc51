/*
 * Event subclass that keeps click handlers in a map of its own. bind copies any handler already
 * registered under "click" in eventHandlers before the new listener is bound, and dispatchEvent
 * invokes a handler found in this map itself, otherwise passing the event on to Event; it returns
 * true either way. release clears this map after Event's release.
 */
package ui;

import java.util.HashMap;

import events.Event;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ClickableNode extends Event {
    public final HashMap<String, Function1> clickListeners = new HashMap<>();

    @Override
    public void bind(Function1 listener) {
        Function1 clickHandler = (Function1) eventHandlers.get("click");
        if (clickHandler != null) {
            clickListeners.put("click", clickHandler);
        }
        super.bind(listener);
    }

    @Override
    public boolean dispatchEvent(Object value, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        if (clickListeners.get(eventName) != null) {
            Function1 handler = clickListeners.get(eventName);
            if (handler != null)
                handler.invoke(value);
            return true;
        }
        super.dispatchEvent(value, eventName);
        return true;
    }

    @Override
    public void release() {
        super.release();
        this.clickListeners.clear();
    }
}
