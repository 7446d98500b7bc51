/*
 * Passes its string to the paint as font feature settings when drawing; as a CharacterStyle and
 * not a MetricAffectingSpan, it leaves measurement untouched.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import kotlin.jvm.internal.Intrinsics;

public final class FontVariantSpan extends CharacterStyle
{
	public final String fontVariant;

	public FontVariantSpan(String fontVariant)
	{
		Intrinsics.checkNotNullParameter(fontVariant, "fontVariant");
		this.fontVariant = fontVariant;
	}

	@Override
	public final void updateDrawState(TextPaint tp)
	{
		Intrinsics.checkNotNullParameter(tp, "tp");
		tp.setFontFeatureSettings(fontVariant);
	}
}
