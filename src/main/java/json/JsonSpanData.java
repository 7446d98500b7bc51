package json;

import org.json.JSONObject;

/**
 * Span data read from the JSON of one rich-text span.
 */
public class JsonSpanData {
    public final JSONObject json;

    public JsonSpanData(JSONObject json) {
        this.json = json;
    }
}
