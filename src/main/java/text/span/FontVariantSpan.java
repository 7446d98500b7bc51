package text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import s4.e_2;

public final class FontVariantSpan extends CharacterStyle
{
	public final String fontVariant;

	public FontVariantSpan(String fontVariant)
	{
		e_2.e(fontVariant, "fontVariant");
		this.fontVariant = fontVariant;
	}

	@Override
	public final void updateDrawState(TextPaint tp)
	{
		e_2.e(tp, "tp");
		tp.setFontFeatureSettings(fontVariant);
	}
}
