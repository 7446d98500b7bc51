/*
 * Robolectric tests, run with native graphics, check how the program's text spans change a
 * TextPaint and how the line-height and placeholder spans size a line. The first test puts six
 * spans over one whole SpannableString, runs every CharacterStyle found on it against a single
 * TextPaint, and reads the paint back. The second test fills plain FontMetricsInt objects by hand
 * and checks what the spans write into them.
 */
package text.span;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.util.SizeF;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpansTest {
    /**
     * Each span covers the whole text, so the getSpans(0, length) query below finds every span
     * that was set.
     */
    private static void span(SpannableString text, Object span) {
        text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Test
    public void spansStyleThePaintOfTheirText() {
        SpannableString text = new SpannableString("Hello");
        GradientTextSpan gradient = new GradientTextSpan("linear-gradient(90deg,-65536 0,-16776961 1)", () -> new SizeF(100f, 20f));
        CustomTypefaceSpan typeface = new CustomTypefaceSpan("serif");
        typeface.typeface = Typeface.MONOSPACE;
        span(text, new LetterSpacingSpan(0.1f));
        span(text, new ShadowSpan(1f, 2f, 3f, 0xFFFF0000));
        span(text, new TextStrokeSpan("700", 4));
        span(text, new FontVariantSpan("smcp"));
        span(text, gradient);
        span(text, typeface);

        TextPaint paint = new TextPaint();
        paint.setTextSize(24f);
        // The spans change the same paint one after another, in the order getSpans returns them,
        // so each assertion sees the combined result.
        for (CharacterStyle style : text.getSpans(0, text.length(), CharacterStyle.class)) {
            style.updateDrawState(paint);
        }
        assertEquals(0.1f, paint.getLetterSpacing(), 0f);
        assertEquals(3f, paint.getShadowLayerRadius(), 0f);
        assertEquals(0xFFFF0000, paint.getShadowLayerColor());
        assertEquals(Paint.Style.FILL_AND_STROKE, paint.getStyle());
        assertEquals(1f, paint.getStrokeWidth(), 1e-4f);
        assertEquals("smcp", paint.getFontFeatureSettings());
        assertSame(Typeface.MONOSPACE, paint.getTypeface());
        assertTrue(paint.getShader() instanceof LinearGradient);
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, gradient.gradient.getFirst());
        assertArrayEquals(new int[]{0xFFFF0000, 0xFF0000FF}, (int[]) gradient.gradient.getSecond());
        // the stroke span's int is the span index that a rich-text click reads
        assertEquals(4, text.getSpans(0, 1, TextStrokeSpan.class)[0].spanIndex);
        assertEquals(TextStrokeSpan.NONE, TextStrokeSpan.parseStrokeWidth("400"), 0f);
    }

    @Test
    public void lineHeightAndPlaceholderSizeTheLine() throws Exception {
        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        metrics.top = -10;
        metrics.bottom = 4;
        // The font is 14 high (top -10, bottom 4), and the target height is 20. The extra 6 is
        // split 3 above and 3 below, which gives ascent -13 and descent 7.
        new FixedLineHeightSpan(20).chooseHeight("Hello", 0, 5, 0, 0, metrics);
        assertEquals(-13, metrics.ascent);
        assertEquals(7, metrics.descent);

        // The placeholder sizes are in dp, so the expected pixels are scaled by whatever density
        // the test runtime reports.
        float density = Resources.getSystem().getDisplayMetrics().density;
        PlaceholderSpan placeholder = new PlaceholderSpan(new PlaceholderSpec(new JSONObject("{\"placeholderWidth\":30,\"placeholderHeight\":10}"), null));
        Paint.FontMetricsInt line = new Paint.FontMetricsInt();
        assertEquals(Math.round(30 * density), placeholder.getSize(new Paint(), "x", 0, 1, line));
        // getSize returns the width, and the height shows up only as the line's top-to-bottom
        // span.
        assertEquals(Math.round(10 * density), line.bottom - line.top);
    }
}
