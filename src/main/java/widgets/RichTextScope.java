package widgets;

import org.json.JSONArray;
import org.json.JSONObject;

import views.RichTextAttr;
import views.SpanNode;

/** A text made of spans, each with its own text and style. */
public class RichTextScope extends ui.ViewContainer {
    private final JSONArray spans = new JSONArray();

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
        viewAttr().setProp(spans.toString(), "values");
    }
}
