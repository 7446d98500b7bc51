/*
 * Holds one stroke or fill description and copies it onto a Paint for path drawing. applyTo picks
 * the colour for the current style, falling back to the matching gradient, then sets width, cap
 * and dash effect. parseLinearGradient builds the gradients from a text spec. The text-related
 * fields (typeface, alignment, letter spacing, label, font family and style) are not read by
 * applyTo.
 */
package app.richtext;

import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.render.LayoutContext;
import app.render.RenderUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class StrokeStyle {
    public final LayoutContext context;

    public Integer strokeColor;
    public Integer fillColor;
    public LinearGradient strokeGradient;
    public LinearGradient fillGradient;
    public float strokeWidth;
    public Paint.Cap strokeCap;
    public Paint.Style style;
    public DashPathEffect dashEffect;

    public Typeface typeface;
    public Paint.Align textAlign;
    public float letterSpacing;
    public String label;
    public String fontFamily;
    public String fontStyle;

    public StrokeStyle(LayoutContext layoutContext) {
        context = layoutContext;
        strokeCap = Paint.Cap.BUTT;
        style = Paint.Style.STROKE;
        textAlign = Paint.Align.LEFT;
        // The default letter spacing is 15 passed through RenderUtils.dp2px for this context.
        letterSpacing = RenderUtils.dp2px(layoutContext, 15f);
        label = "";
        fontFamily = "";
        fontStyle = "";
    }

    public final void applyTo(Paint paint) {
        paint.setStrokeCap(strokeCap);
        paint.setStyle(style);

        if (style == Paint.Style.FILL) {
            LinearGradient gradient = fillGradient;
            Integer color = fillColor;
            // A solid colour takes precedence over a gradient, and the shader must be cleared
            // because a Paint with a shader draws with the shader instead of its colour.
            if (color != null) {
                paint.setColor(color.intValue());
                paint.setShader(null);
            } else if (gradient != null) {
                // When neither a colour nor a gradient is set, the paint keeps the colour and
                // shader left by its previous use.
                paint.setShader(gradient);
            }
            // Resetting the width stops a previous stroke style's width from carrying over on a
            // shared paint.
            paint.setStrokeWidth(0.0f);
        } else {
            LinearGradient gradient = strokeGradient;
            Integer color = strokeColor;
            if (color != null) {
                paint.setColor(color.intValue());
                paint.setShader(null);
            } else if (gradient != null) {
                paint.setShader(gradient);
            }
            paint.setStrokeWidth(strokeWidth);
        }
        // A null dashEffect also clears any dash left by an earlier style.
        paint.setPathEffect(dashEffect);
    }

    // Parses "linear-gradient" followed by a JSON object with x0, y0, x1, y1 and
    // comma-separated "color position" entries in colorStops.
    public final LinearGradient parseLinearGradient(String gradient) throws JSONException {
        if (gradient.startsWith("linear-gradient")) {
            // Strips the 15-character prefix; the rest must be a JSON object, or the constructor
            // throws JSONException.
            String spec = gradient.substring(15);
            JSONObject json = new JSONObject(spec);
            // optDouble yields NaN for any missing coordinate.
            float x0 = (float) json.optDouble("x0");
            LayoutContext context2 = context;
            float startX = RenderUtils.dp2px(context2, x0);
            float startY = RenderUtils.dp2px(context2, (float) json.optDouble("y0"));
            float endX = RenderUtils.dp2px(context2, (float) json.optDouble("x1"));
            float endY = RenderUtils.dp2px(context2, (float) json.optDouble("y1"));
            String colorStops = json.optString("colorStops");
            // Example: "C1 0,C2 0.5" gives two stops, with positions {0, 0.5} and colours from
            // RenderUtils.parseColor of C1 and C2. Each stop needs a colour and a position
            // separated by one space, or parts.get(1) throws.
            List stops = StringsKt.split(colorStops, new String[]{","}, false, 0);
            int[] colors = new int[stops.size()];
            float[] positions = new float[stops.size()];
            Iterator it = stops.iterator();
            int index = 0;
            while (it.hasNext()) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                List parts = StringsKt.split((String) it.next(), new String[]{" "}, false, 0);
                colors[index] = RenderUtils.parseColor((String) parts.get(0));
                positions[index] = Float.parseFloat((String) parts.get(1));
                index = nextIndex;
            }
            return new LinearGradient(startX, startY, endX, endY, colors, positions, Shader.TileMode.CLAMP);
        }
        // Any string without the prefix yields null, meaning no gradient.
        return null;
    }
}
