package app.views;

/** The scroll state of a native list, set through props. */
public final class ScrollHandler {
    public boolean scrollEnabled = true;

    public boolean setProp(Object value, String key) {
        if (!"scrollEnabled".equals(key)) {
            return false;
        }
        scrollEnabled = "1".equals(String.valueOf(value));
        return true;
    }
}
