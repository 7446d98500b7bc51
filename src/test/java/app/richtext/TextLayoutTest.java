/*
 * Robolectric tests, with native graphics, for the rich text layer. TextLayoutBuilder turns either
 * JSON fragments or one plain string into a StaticLayout, and the first test reads the resulting
 * spans back by character offset. StrokedPath draws one path once per StrokeStyle in its list, and
 * the second test renders it into a bitmap and samples pixels.
 */
package app.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.SizeF;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import text.span.PlaceholderSpan;
import text.span.ShadowSpan;
import text.span.TextStrokeSpan;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayoutTest {
    @Test
    public void richAndPlainTextLayOutWithTheirSpans() throws Exception {
        TextLayoutBuilder builder = new TextLayoutBuilder();
        // The colors are concatenated as signed ints, so 0xFFFF0000 reaches the JSON as the string
        // "-65536", and that form must parse back to the same color.
        builder.style.fragments = new JSONArray("[{\"text\":\"Hello \",\"color\":\"" + 0xFFFF0000 + "\",\"fontWeight\":\"bold\"},"
                + "{\"text\":\"world\",\"fontSize\":20,\"textDecoration\":\"underline\",\"textShadow\":\"1 1 2 " + 0xFF000000 + "\"},"
                + "{\"placeholderWidth\":30,\"placeholderHeight\":10}]");
        StaticLayout layout = builder.createLayout(new SizeF(1000F, 0F), MeasureMode.AT_MOST);
        Spanned text = (Spanned) layout.getText();
        // Offsets follow from the fragments: "Hello " is 0 to 5, "world" is 6 to 10, and the
        // textless placeholder adds U+FFFC at 11.
        assertEquals("Hello world\uFFFC", text.toString());
        assertTrue(builder.hasSpans);
        assertEquals(0xFFFF0000, text.getSpans(0, 5, ForegroundColorSpan.class)[0].getForegroundColor());
        // Bold comes out as a TextStrokeSpan with a positive width, and spanIndex records the
        // fragment's position in the array, so "world" gets 1.
        assertTrue(text.getSpans(0, 5, TextStrokeSpan.class)[0].strokeWidth > 0F);
        assertEquals(1, text.getSpans(6, 11, TextStrokeSpan.class)[0].spanIndex);
        assertEquals(20, text.getSpans(6, 11, AbsoluteSizeSpan.class)[0].getSize());
        assertEquals(1, text.getSpans(6, 11, UnderlineSpan.class).length);
        assertEquals(1, text.getSpans(6, 11, ShadowSpan.class).length);
        assertEquals(30, text.getSpans(11, 12, PlaceholderSpan.class)[0].placeholder.width);
        // at most: as wide as the text needs
        assertTrue(layout.getWidth() < 1000 && layout.getWidth() > 30);

        // plain text, exactly 60 px wide, at most one line with room for an inset after the ellipsis
        TextLayoutBuilder plain = new TextLayoutBuilder();
        plain.style.text = "a long line of text that wraps";
        plain.style.maxLines = 1;
        plain.style.ellipsisInset = 10F;
        plain.style.textDecoration = "line-through";
        // EXACTLY makes the layout take the full 60 px, and maxLines 1 cuts the wrapping text with
        // an ellipsis and sets style.truncated.
        StaticLayout line = plain.createLayout(new SizeF(60F, 0F), MeasureMode.EXACTLY);
        assertEquals(60, line.getWidth());
        assertEquals(1, line.getLineCount());
        assertTrue(line.getEllipsisCount(0) > 0);
        assertTrue(plain.style.truncated);
        // With plain text, line-through is set on the builder's paint rather than carried by a
        // span.
        assertTrue(plain.getPaint().isStrikeThruText());
        plain.style.text = "";
        // Empty text yields no layout at all, so callers of createLayout must handle null.
        assertNull(plain.createLayout(new SizeF(60F, 0F), MeasureMode.EXACTLY));
    }

    @Test
    public void strokedPathDrawsEachStyleWithItsGradient() throws Exception {
        StrokedPath path = new StrokedPath();
        // The rectangle spans x 10 to 90 and y 10 to 30, so the 4 px stroke sits on the top edge
        // at y 10; there the stroke, added second, covers the fill and (50, 10) reads pure green.
        path.path.addRect(10F, 10F, 90F, 30F, Path.Direction.CW);
        StrokeStyle fill = new StrokeStyle(null);
        fill.style = Paint.Style.FILL;
        // The gradient runs from x 0 to 100, red at stop 0 and blue at stop 1, so x 15 carries
        // more red (mask 0xFF0000) and x 85 more blue (mask 0xFF).
        fill.fillGradient = fill.parseLinearGradient("linear-gradient{\"x0\":0,\"y0\":0,\"x1\":100,\"y1\":0,\"colorStops\":\""
                + 0xFFFF0000 + " 0," + 0xFF0000FF + " 1\"}");
        StrokeStyle stroke = new StrokeStyle(null);
        stroke.strokeColor = 0xFF00FF00;
        stroke.strokeWidth = 4F;
        path.strokes.add(fill);
        path.strokes.add(stroke);
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        path.draw(new Paint(), new Canvas(bitmap));
        assertEquals(0xFF00FF00, bitmap.getPixel(50, 10));
        assertTrue((bitmap.getPixel(15, 20) & 0xFF0000) > (bitmap.getPixel(85, 20) & 0xFF0000));
        assertTrue((bitmap.getPixel(85, 20) & 0xFF) > (bitmap.getPixel(15, 20) & 0xFF));
        // Only the linear-gradient prefix is parsed; any other kind returns null.
        assertNull(fill.parseLinearGradient("radial-gradient{}"));
    }
}
