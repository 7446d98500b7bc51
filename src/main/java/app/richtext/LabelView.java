/*
 * Applies render-side props to an Android TextView and measures its text for the layout,
 * converting between dp and pixels with the display density. setProp maps each known key to a
 * setter and passes other keys to the default handler; measure lets the TextView lay itself out
 * under a width limit.
 */
package app.richtext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.render.RenderUtils;
import text.TextSupport;
import render.KuiklyRenderView;
import render.RenderShadow;
import text.span.TextStrokeSpan;

/** The render view of a text or rich text; it also measures its text for the layout. */
public class LabelView extends TextView implements KuiklyRenderView, RenderShadow {
    public LabelView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setProp(Object value, String key) throws JSONException {
        switch (key) {
            case "text":
                setText(value.toString());
                return true;
            case "fontSize":
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(value.toString()));
                return true;
            case "color":
                setTextColor(RenderUtils.parseColor(value.toString()));
                return true;
            case "fontWeight":
                // Any weight whose parsed value is above zero gives the bold typeface; zero or
                // less gives the regular one.
                setTypeface(TextStrokeSpan.parseStrokeWidth(value.toString()) > 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                return true;
            case "textAlign":
                // Only "center" centres the text; every other value aligns it to start.
                setGravity("center".equals(value) ? Gravity.CENTER_HORIZONTAL : Gravity.START);
                return true;
            case "lineHeight":
                // Converts dp to px and rounds, so 20 dp at density 2.75 gives 55 px.
                setLineHeight(Math.round(Float.parseFloat(value.toString()) * getResources().getDisplayMetrics().density));
                return true;
            case "lineSpacing":
                setLineSpacing(Float.parseFloat(value.toString()) * getResources().getDisplayMetrics().density, 1.0F);
                return true;
            case "values": {
                TextStyle style = new TextStyle(null);
                style.fragments = new JSONArray(value.toString());
                // The size supplier reports the view's current width and height in pixels.
                setText(new TextSupport(2, getJalderelRenderContext()).buildSpans(style, new ArrayList(),
                        () -> new SizeF(getWidth(), getHeight())));
                return true;
            }
            default:
                // Unknown keys return whatever the default handler decides.
                return DefaultImpls.setProp(this, key, value);
        }
    }

    @Override
    public float[] measure(float maxWidth) {
        float density = getResources().getDisplayMetrics().density;
        // NaN means no width limit; otherwise the width is at most maxWidth dp, clamped at 0, so
        // 100 dp at density 2.5 allows 250 px.
        int widthSpec = Float.isNaN(maxWidth) ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec((int) Math.max(0.0F, maxWidth * density), MeasureSpec.AT_MOST);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Height is unbounded, and the measured pixels go back as dp, so 250 px at density 2.5
        // gives 100.
        return new float[]{getMeasuredWidth() / density, getMeasuredHeight() / density};
    }
}
