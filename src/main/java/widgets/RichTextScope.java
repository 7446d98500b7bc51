package widgets;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import events.ClickInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import views.RichTextAttr;
import views.SpanNode;

/** A text made of spans, each with its own text and style; a click on a span runs its clickHandler. */
public class RichTextScope extends ui.ViewContainer {
    private final JSONArray spans = new JSONArray();
    private final ArrayList<SpanNode> spanNodes = new ArrayList<>();

    @Override
    public ui.ViewNode createNode() {
        return new RichTextAttr();
    }

    @Override
    public String viewName() {
        return "KRRichTextView";
    }

    /** Appends the span; the render view gets all spans as the "values" prop. */
    public final void addSpan(SpanNode span) {
        spans.put(new JSONObject(span.props));
        spanNodes.add(span);
        viewAttr().setProp(spans.toString(), "values");
        if (span.clickHandler != null && !getViewEvent().eventHandlers.containsKey("click")) {
            getViewEvent().click((Function1<Object, Object>) touch -> {
                int index = (Integer) ((Map<?, ?>) touch).get("index");
                Function1 handler = index < 0 ? null : spanNodes.get(index).clickHandler;
                if (handler != null) {
                    handler.invoke(new ClickInfo());
                }
                return Unit.INSTANCE;
            });
        }
    }
}
