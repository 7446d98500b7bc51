/*
 * Keeps at most one handler per event name for a node. Registering also tells the node's render
 * side through notifyProp, passing a callback that leads back into dispatchEvent. A dispatch sets
 * the current pager id, runs the handler, then asks that pager to sync its layout.
 */
package events;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pager.registry.CurrentPager;
import pager.registry.PagerRegistry;
import ui.RootNode;

/** The event handlers of one node; the node's render view reports events back through dispatchEvent. */
public class Event {
    public final Map<String, Function1> eventHandlers = new HashMap<>();
    public String pagerId = "";
    public int tag;

    public final void click(Function1 handler) {
        register("click", handler);
    }

    public void bind(Function1 handler) {
        // bind can be overridden, but here it stores a click handler just as click does.
        register("click", handler);
    }

    public final void register(String eventName, Function1 handler) {
        // A second handler for the same name replaces the first.
        eventHandlers.put(eventName, handler);
        bindView(eventName);
    }

    public boolean dispatchEvent(Object value, String eventName) {
        Function1 handler = eventHandlers.get(eventName);
        if (handler == null) {
            return false;
        }
        // Set before the handler runs, so code inside it sees this node's pager as the current
        // one.
        CurrentPager.id = pagerId;
        handler.invoke(value);
        PagerRegistry.findPager(pagerId).syncLayout();
        return true;
    }

    public void release() {
        eventHandlers.clear();
    }

    /** Tells the render view about every handler set before it existed. */
    public final void bindAll() {
        for (String eventName : eventHandlers.keySet()) {
            bindView(eventName);
        }
    }

    private void bindView(String eventName) {
        RootNode node = PagerRegistry.findPager(pagerId).findNode(tag);
        // The node may not exist yet; in that case nothing is told, and bindAll later covers the
        // handlers already stored.
        if (node != null) {
            node.notifyProp((Function1<Object, Unit>) value -> {
                dispatchEvent(value, eventName);
                return Unit.INSTANCE;
            }, eventName);
        }
    }
}
