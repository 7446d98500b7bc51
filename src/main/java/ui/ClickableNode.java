package ui;

import java.util.HashMap;

import state.PagerState;

public class ClickableNode extends PagerState {
    public final HashMap<String, r4.l_2> clickListeners = new HashMap<>();

    @Override
    public void bind(r4.l_2 listener) {
        r4.l_2 clickEventHandler = (r4.l_2) eventHandlers.get("click");
        if (clickEventHandler != null) {
            clickListeners.put("click", clickEventHandler);
        }
        super.bind(listener);
    }

    @Override
    public boolean dispatchEvent(Object value, String propName) {
        s4.e_2.e(propName, "eventName");
        if (clickListeners.get(propName) != null) {
            r4.l_2 handler = clickListeners.get(propName);
            if (handler != null)
                handler.b(value);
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
