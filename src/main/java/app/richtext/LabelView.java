package app.richtext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
                setTextColor(Integer.parseInt(value.toString()));
                return true;
            case "fontWeight":
                setTypeface(TextStrokeSpan.parseStrokeWidth(value.toString()) > 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                return true;
            case "textAlign":
                setGravity("center".equals(value) ? Gravity.CENTER_HORIZONTAL : Gravity.START);
                return true;
            case "lineHeight":
                setLineHeight(Math.round(Float.parseFloat(value.toString()) * getResources().getDisplayMetrics().density));
                return true;
            case "lineSpacing":
                setLineSpacing(Float.parseFloat(value.toString()) * getResources().getDisplayMetrics().density, 1.0F);
                return true;
            case "values":
                setText(spans(new JSONArray(value.toString())));
                return true;
            default:
                return DefaultImpls.setProp(this, key, value);
        }
    }

    private static CharSequence spans(JSONArray values) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < values.length(); i++) {
            JSONObject span = values.optJSONObject(i);
            int start = text.length();
            text.append(span.optString("text"));
            if (span.has("color")) {
                text.setSpan(new ForegroundColorSpan(span.optInt("color")), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // each span is marked with its index, which a click on it reports, and drawn in its weight
            text.setSpan(new TextStrokeSpan(span.optString("fontWeight", "400"), i), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if ("underline".equals(span.optString("textDecoration"))) {
                text.setSpan(new UnderlineSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (span.has("fontSize")) {
                text.setSpan(new AbsoluteSizeSpan(Math.round((float) span.optDouble("fontSize")), true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    @Override
    public float[] measure(float maxWidth) {
        float density = getResources().getDisplayMetrics().density;
        int widthSpec = Float.isNaN(maxWidth) ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec((int) Math.max(0.0F, maxWidth * density), MeasureSpec.AT_MOST);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return new float[]{getMeasuredWidth() / density, getMeasuredHeight() / density};
    }
}
