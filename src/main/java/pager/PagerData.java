package pager;

import org.json.JSONObject;

/** What a page knows of its host: size (dp), insets and the params it was opened with. */
public final class PagerData {
    public final float pageWidth;
    public final float pageHeight;
    public final float statusBarHeight;
    public final boolean hasBottomInset;
    /** The host is Android. */
    public final boolean isIOS = false;
    private final JSONObject params;

    public PagerData(float pageWidth, float pageHeight, float statusBarHeight, boolean hasBottomInset, JSONObject params) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.statusBarHeight = statusBarHeight;
        this.hasBottomInset = hasBottomInset;
        this.params = params;
    }

    public float pageViewWidth() {
        return pageWidth;
    }

    public float pageViewHeight() {
        return pageHeight;
    }

    public float deviceWidth() {
        return pageWidth;
    }

    public float deviceHeight() {
        return pageHeight;
    }

    public JSONObject params() {
        return params;
    }
}
