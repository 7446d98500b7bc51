/*
 * Turns a TextStyle's array of JSON fragments into one SpannableStringBuilder. Each fragment
 * appends its text, or one U+FFFC character for a placeholder. It then gathers the spans its props
 * ask for and sets all of them over exactly the range it appended. The same spans also go back to
 * the caller through outSpans. Typefaces come from a FontLoader that is stored on a
 * LayoutContextImpl, so every build on that context shares it.
 */
package text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

import org.json.JSONObject;

import app.decoration.ShadowSpec;
import app.render.LayoutContext;
import app.render.LayoutContextImpl;
import app.render.RenderUtils;
import app.richtext.TextStyle;
import kotlin.jvm.functions.Function0;
import text.span.CustomTypefaceSpan;
import text.span.FixedLineHeightSpan;
import text.span.FontVariantSpan;
import text.span.GradientTextSpan;
import text.span.LetterSpacingSpan;
import text.span.PlaceholderSpan;
import text.span.PlaceholderSpec;
import text.span.ShadowSpan;
import text.span.TextStrokeSpan;

/**
 * Builds the spanned text of a rich text from its fragments: one JSON object a span with its text
 * (or a placeholder's size) and its own props. Every span gets a TextStrokeSpan holding its index,
 * which a click on it reports.
 */
public final class TextSupport {
    public final int kind;
    /**
     * Used for dp and font-size conversion, for the placeholder and shadow specs, and to find the
     * font loader.
     */
    public final LayoutContext context;

    public TextSupport(int kind, LayoutContext context) {
        this.kind = kind;
        this.context = context;
    }

    /** The text of style.fragments; every span set is added to outSpans; sizeOf gives the layout's size. */
    public SpannableStringBuilder buildSpans(TextStyle style, ArrayList outSpans, Function0 sizeOf) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int index = 0; index < style.fragments.length(); index++) {
            JSONObject fragment = style.fragments.optJSONObject(index);
            // Taken before the append, so each span covers only this fragment; an empty text gives
            // an empty range.
            int start = text.length();
            ArrayList<Object> spans = new ArrayList<>();
            if (fragment.has("placeholderWidth")) {
                text.append('\uFFFC');
                spans.add(new PlaceholderSpan(new PlaceholderSpec(fragment, context)));
            } else {
                text.append(fragment.optString("text"));
            }
            // Added to every fragment, placeholders included, with weight "400" when fontWeight is
            // missing.
            spans.add(new TextStrokeSpan(fragment.optString("fontWeight", "400"), index));
            if (fragment.has("color")) {
                // The colour is read as a long and cast to int, so a full ARGB value keeps its
                // bits: 4278190080 becomes 0xFF000000.
                spans.add(new ForegroundColorSpan((int) fragment.optLong("color")));
            }
            if (fragment.has("fontSize")) {
                float size = (float) fragment.optDouble("fontSize");
                // fixedFontSize picks a plain dp conversion, otherwise fontSizeToPx is used;
                // either result is rounded to whole px.
                spans.add(new AbsoluteSizeSpan(Math.round(style.fixedFontSize ? RenderUtils.dp2px(context, size)
                        : RenderUtils.fontSizeToPx(context, size))));
            }
            // The fragment's own fontFamily wins over the style's, and an italic fragment gets a
            // typeface span even with no family set.
            String family = fragment.optString("fontFamily", style.fontFamily);
            boolean italic = "italic".equals(fragment.optString("fontStyle"));
            if (family.length() > 0 || italic) {
                CustomTypefaceSpan typeface = new CustomTypefaceSpan(family);
                typeface.typeface = fontLoader().getTypeface(family, italic);
                spans.add(typeface);
            }
            if (fragment.has("letterSpacing")) {
                float size = fragment.has("fontSize") ? (float) fragment.optDouble("fontSize") : style.fontSize;
                // The spacing is divided by the font size to make it relative: spacing 2 at size
                // 16 gives 0.125. Without its own fontSize, the fragment uses the style's size.
                spans.add(new LetterSpacingSpan((float) fragment.optDouble("letterSpacing") / size));
            }
            if (fragment.has("lineHeight")) {
                spans.add(new FixedLineHeightSpan(RenderUtils.dp2pxInt(context, (float) fragment.optDouble("lineHeight"))));
            }
            String decoration = fragment.optString("textDecoration");
            // Only these two values add a span; any other decoration adds nothing.
            if (decoration.equals("underline")) {
                spans.add(new UnderlineSpan());
            } else if (decoration.equals("line-through")) {
                spans.add(new StrikethroughSpan());
            }
            if (fragment.optString("backgroundImage").length() > 0) {
                spans.add(new GradientTextSpan(fragment.optString("backgroundImage"), sizeOf));
            }
            if (fragment.optString("textShadow").length() > 0) {
                // Only the parsed offsets, blur radius and colour are passed on to the span.
                ShadowSpec shadow = new ShadowSpec(fragment.optString("textShadow"), context);
                spans.add(new ShadowSpan(shadow.offsetX, shadow.offsetY, shadow.blurRadius, shadow.color));
            }
            if (fragment.optString("fontVariant").length() > 0) {
                spans.add(new FontVariantSpan(fragment.optString("fontVariant")));
            }
            for (Object span : spans) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the range
                // out of these spans.
                text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            outSpans.addAll(spans);
        }
        return text;
    }

    // the render context's font loader, made on first use; without a render context one of its own
    private FontLoader fontLoader() {
        // Any other context gets a new loader with no font source on every call, so nothing is
        // cached.
        if (!(context instanceof LayoutContextImpl)) {
            return new FontLoader(null);
        }
        LayoutContextImpl contextImpl = (LayoutContextImpl) context;
        // The loader is made once and stored on the context, so later calls reuse it.
        if (contextImpl.fontLoader == null) {
            contextImpl.fontLoader = new FontLoader(contextImpl.fontSource);
        }
        return contextImpl.fontLoader;
    }
}
