package text.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import s4.e_2;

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
		e_2.e(ds, "ds");

		if (typeface != null)
			ds.setTypeface(typeface);
		else
			super.updateDrawState(ds);
	}

	@Override
	public final void updateMeasureState(TextPaint paint)
	{
		e_2.e(paint, "paint");

		if (typeface != null)
			paint.setTypeface(typeface);
		else
			super.updateMeasureState(paint);
	}
}
