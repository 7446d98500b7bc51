/*
 * Applies the typeface in the public typeface field to both drawing and measuring, so text width
 * matches what is drawn; while that field is null, the span falls back to TypefaceSpan behaviour
 * for the family passed to the constructor.
 */
package text.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTypefaceSpan extends TypefaceSpan
{
	public Typeface typeface;

	public CustomTypefaceSpan(String family)
	{
		super(family);
	}

	@Override
	public final void updateDrawState(TextPaint ds)
	{
		Intrinsics.checkNotNullParameter(ds, "ds");

		if (typeface != null)
			ds.setTypeface(typeface);
		else
			super.updateDrawState(ds);
	}

	@Override
	public final void updateMeasureState(TextPaint paint)
	{
		Intrinsics.checkNotNullParameter(paint, "paint");

		if (typeface != null)
			paint.setTypeface(typeface);
		else
			super.updateMeasureState(paint);
	}
}
