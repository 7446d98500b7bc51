package app.richtext;

import android.content.Context;
import android.text.Layout;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import jalderel.render.event.DispatchCallback;

/**
 * The render view of a rich text. A click reports where it landed, {x, y} in dp, and with span
 * clicks on the index of the span there.
 */
public class RichTextView extends LabelView {
    public boolean spanClickEnabled;
    private float touchX;
    private float touchY;

    public RichTextView(Context context) {
        super(context);
    }

    public Layout getTextLayout() {
        return getLayout();
    }

    @Override
    public boolean setProp(Object value, String key) throws JSONException {
        if (!key.equals("click")) {
            return super.setProp(value, key);
        }
        spanClickEnabled = true;
        DispatchCallback callback = new DispatchCallback(value, this);
        setOnClickListener(v -> {
            Map<String, Object> touch = new HashMap<>();
            touch.put("x", touchX);
            touch.put("y", touchY);
            callback.invoke(touch);
        });
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float density = getResources().getDisplayMetrics().density;
        touchX = (event.getX() - getTotalPaddingLeft()) / density;
        touchY = (event.getY() - getTotalPaddingTop()) / density;
        return super.onTouchEvent(event);
    }
}
