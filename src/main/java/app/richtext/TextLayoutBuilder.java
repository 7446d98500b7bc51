/*
 * Builds a StaticLayout from a TextStyle. Text comes either from JSON fragments via TextSupport or
 * from plain text with paint settings and whole-text spans, and is then sized by MeasureMode and
 * truncated by maxLines. The TextPaint is created once, lazily, and mutated on every call, so
 * settings made by one call persist into later ones. When RenderUtils.useLegacyLayout is true, the
 * StaticLayout constructor and TextUtils.ellipsize are used; otherwise StaticLayout.Builder is
 * used through ViewCompatUtils. createLayout returns the layout without storing it in the layout
 * field.
 */
package app.richtext;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.SizeF;

import java.util.ArrayList;

import text.FontLoader;
import text.TextSupport;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;

import org.json.JSONArray;

import app.decoration.ShadowSpec;
import app.decoration.ViewCompatUtils;
import text.span.FixedLineHeightSpan;
import text.span.GradientTextSpan;
import text.span.ShadowSpan;
import text.span.TextStrokeSpan;
import app.render.LayoutContext;
import app.render.LayoutContextImpl;
import app.render.RenderUtils;

public final class TextLayoutBuilder implements LayoutSource {
    public LayoutContext context;
    /**
     * True after a fragment build and false after a plain-text build; unchanged when there is no
     * text at all.
     */
    public boolean hasSpans;
    /**
     * Read by LayoutSupplier kinds 0 and 1; while it is null they report a 0 by 0 size.
     */
    public StaticLayout layout;
    public final TextStyle style = new TextStyle(null);
    public final Lazy paint = LazyKt.lazy(new LayoutSupplier(this, 2));
    public ArrayList spans = new ArrayList();

    /**
     * Layers alignment, left-to-right direction, style.lineSpacing and no font padding onto a
     * builder for the whole text at the given width.
     */
    public final StaticLayout.Builder createStaticLayoutBuilder(SpannableStringBuilder spannableStringBuilder, int width) {
        StaticLayout.Builder builder = ViewCompatUtils.obtainLayoutBuilder(spannableStringBuilder, spannableStringBuilder.length(), getPaint(), width);
        final StaticLayout.Builder alignment = builder.setAlignment(getAlignment());
        final StaticLayout.Builder ltrDirection = ViewCompatUtils.withLtrDirection(alignment);
        final StaticLayout.Builder lineSpacing = ViewCompatUtils.withLineSpacing(ltrDirection, this.style.lineSpacing);
        return ViewCompatUtils.withoutIncludePad(lineSpacing);
    }

    public final Layout.Alignment getAlignment() {
        String str = this.style.textAlign;
        // Only "center" and "right" are recognised; "right" maps to ALIGN_OPPOSITE, and any other
        // value, including null, maps to ALIGN_NORMAL.
        return "center".equals(str) ? Layout.Alignment.ALIGN_CENTER : "right".equals(str) ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
    }

    public final TextPaint getPaint() {
        return (TextPaint) this.paint.getValue();
    }

    public final StaticLayout createLayout(SizeF sizeF, MeasureMode measureMode) {
        int width;
        final TextStyle textStyle = this.style;
        SpannableStringBuilder spannableStringBuilder = null;
        final JSONArray fragments = textStyle.fragments;
        // A null or empty fragments array falls through to the plain-text path.
        boolean hasFragments = (fragments != null ? fragments.length() : 0) > 0;
        if (hasFragments) {
            this.hasSpans = true;
            TextPaint paint = getPaint();
            // fixedFontSize switches the conversion from fontSizeToPx to dp2pxInt; the same choice
            // is made for plain text below.
            paint.setTextSize(textStyle.fixedFontSize ? RenderUtils.dp2pxInt(this.context, textStyle.fontSize) : RenderUtils.fontSizeToPx(this.context, textStyle.fontSize));
            ArrayList arrayList = new ArrayList();
            spannableStringBuilder = new TextSupport(2, this.context).buildSpans(textStyle, arrayList, new LayoutSupplier(this, 1));
            this.spans = arrayList;
        } else if (textStyle.text.length() > 0) {
            this.hasSpans = false;
            String str = textStyle.textDecoration;
            // Decorations are only ever switched on, so a later style without them keeps an
            // earlier underline or strike-through on the shared paint.
            if ("underline".equals(str)) {
                getPaint().setUnderlineText(true);
            } else if ("line-through".equals(str)) {
                getPaint().setStrikeThruText(true);
            }
            float fontSize = textStyle.fixedFontSize ? RenderUtils.dp2pxInt(this.context, textStyle.fontSize) : RenderUtils.fontSizeToPx(this.context, textStyle.fontSize);
            if (textStyle.textStroke.length() > 0) {
                // The stroke width scales with the font size: 20 px text with parseStrokeWidth
                // returning 0.1 gives a 2 px outline and FILL_AND_STROKE; a result of 0 or below
                // leaves FILL.
                float strokeWidth = fontSize * TextStrokeSpan.parseStrokeWidth(textStyle.textStroke);
                getPaint().setStyle(strokeWidth > 0.0f ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
                getPaint().setStrokeWidth(strokeWidth);
            }
            Paint paint = getPaint();
            LayoutContext layoutContext = this.context;
            Typeface typeface;
            if (layoutContext != null) {
                // The context must be a LayoutContextImpl; any other implementation makes this
                // cast throw ClassCastException.
                LayoutContextImpl contextImpl = (LayoutContextImpl) layoutContext;
                // The font loader is created lazily on first use.
                if (contextImpl.fontLoader == null) {
                    contextImpl.fontLoader = new FontLoader(contextImpl.fontSource);
                }
                FontLoader fontLoader = contextImpl.fontLoader;
                if (fontLoader != null) {
                    typeface = fontLoader.getTypeface(textStyle.fontFamily, textStyle.fontStyle == 2);
                } else {
                    typeface = null;
                }
            } else {
                typeface = null;
            }
            paint.setTypeface(typeface);
            getPaint().setTextSize(fontSize);
            getPaint().setColor(textStyle.color);
            // Paint letter spacing is in ems, so pixels are divided by the text size: 2 px over 20
            // px text gives 0.1. The max with 1 prevents division by zero.
            getPaint().setLetterSpacing(RenderUtils.dp2px(this.context, textStyle.letterSpacing) / Math.max(getPaint().getTextSize(), 1.0f));
            spannableStringBuilder = new SpannableStringBuilder(textStyle.text);
            float lineHeight = textStyle.lineHeight;
            // -1 means no fixed line height; any other value is cast to an int height spanning the
            // whole text.
            if (lineHeight != -1.0f) {
                spannableStringBuilder.setSpan(new FixedLineHeightSpan((int) lineHeight), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (textStyle.gradient.length() > 0) {
                // Kind 0 lets the span read this builder's layout field whenever it invokes the
                // supplier, rather than a size fixed now.
                spannableStringBuilder.setSpan(new GradientTextSpan(textStyle.gradient, new LayoutSupplier(this, 0)), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (textStyle.textIndent != 0) {
                // The first line is indented by textIndent and the following lines by 0.
                spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard(textStyle.textIndent, 0), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            ShadowSpec shadowSpec = textStyle.shadow;
            if (shadowSpec != null) {
                final float offsetX = shadowSpec.offsetX;
                final float offsetY = shadowSpec.offsetY;
                // A shadow whose offsets are both zero adds no span, whatever its blur radius.
                if (!(offsetY == 0.0f && offsetX == 0.0f)) {
                    final ShadowSpan shadowSpan = new ShadowSpan(offsetX, offsetY, shadowSpec.blurRadius, shadowSpec.color);
                    spannableStringBuilder.setSpan(shadowSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (spannableStringBuilder == null) {
            return null;
        }
        // Ordinal 0 is EXACTLY and 1 is AT_MOST; the throw covers any other constant.
        int ordinal = measureMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            float desiredWidth = Layout.getDesiredWidth(spannableStringBuilder, getPaint());
            // Under AT_MOST, text at least as wide as a non-zero limit takes the limit. Otherwise
            // it takes its desired width plus 0.5, rounded, so 101.3 becomes 102.
            if (desiredWidth >= sizeF.getWidth() && sizeF.getWidth() != 0.0f) {
                width = (int) sizeF.getWidth();
            } else {
                width = MathKt.roundToInt(desiredWidth + 0.5f);
            }
        } else {
            width = (int) sizeF.getWidth();
        }
        final int layoutWidth = width;
        if (RenderUtils.useLegacyLayout()) {
            StaticLayout staticLayout = new StaticLayout(spannableStringBuilder, 0, spannableStringBuilder.length(), getPaint(), layoutWidth, getAlignment(), 1.0f, textStyle.lineSpacing, false);
            // maxLines 0 means no limit.
            if (textStyle.maxLines == 0 || staticLayout.getLineCount() <= textStyle.maxLines) {
                return staticLayout;
            }
            // Keeps text up to the end of the last allowed line, then ellipsizes it to maxLines
            // widths minus the inset: 3 lines at 200 px with inset 30 allows 570 px.
            int lineEnd = staticLayout.getLineEnd(textStyle.maxLines - 1);
            float inset = textStyle.ellipsisInset;
            float reserved = 0.0f;
            if (inset != 0.0f) {
                textStyle.truncated = true;
                reserved = inset;
            }
            CharSequence ellipsize = TextUtils.ellipsize(spannableStringBuilder.subSequence(0, lineEnd), getPaint(), (textStyle.maxLines * layoutWidth) - reserved, TextUtils.TruncateAt.END);
            return new StaticLayout(ellipsize, 0, ellipsize.length(), getPaint(), layoutWidth, getAlignment(), 1.0f, textStyle.lineSpacing, false);
        }
        StaticLayout.Builder builder = createStaticLayoutBuilder(spannableStringBuilder, layoutWidth);
        int maxLines = textStyle.maxLines;
        // Without an inset, the builder applies the line limit and the end ellipsis itself in one
        // build.
        if (maxLines > 0 && textStyle.ellipsisInset == 0.0f) {
            ViewCompatUtils.applyEllipsizeEnd(builder.setMaxLines(maxLines));
        }
        if (textStyle.ellipsisInset == 0.0f || textStyle.maxLines == 0) {
            return builder.build();
        }
        StaticLayout fullLayout = builder.build();
        // When the text fits within maxLines, the unindented layout is kept and truncated stays as
        // it was.
        if (fullLayout.getLineCount() <= textStyle.maxLines) {
            return fullLayout;
        }
        // Rebuild with an end ellipsis and reserve the inset on the last line only.
        final StaticLayout.Builder ellipsizedBuilder = createStaticLayoutBuilder(spannableStringBuilder, layoutWidth);
        final StaticLayout.Builder ellipsizeEnd = ViewCompatUtils.withEllipsizeEnd(ellipsizedBuilder.setMaxLines(textStyle.maxLines));
        int lineCount = textStyle.maxLines;
        final int[] indents = new int[lineCount];
        // The inset is cast to int: maxLines 3 with inset 24.6 gives indents {0, 0, 24}.
        for (int line = 0; line < lineCount; line++) {
            indents[line] = line == lineCount - 1 ? (int) textStyle.ellipsisInset : 0;
        }
        ViewCompatUtils.applyIndents(ellipsizeEnd, indents);
        textStyle.truncated = true;
        return ellipsizedBuilder.build();
    }
}
