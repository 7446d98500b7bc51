/*
 * Sets the paint's letter spacing in both the measure and the draw pass so widths and drawing
 * agree.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

public final class LetterSpacingSpan extends MetricAffectingSpan
{
	public final float letterSpacing;

	public LetterSpacingSpan(float letterSpacing)
	{
		this.letterSpacing = letterSpacing; //in em
	}

	@Override
	public final void updateDrawState(TextPaint tp)
	{
		Intrinsics.checkNotNullParameter(tp, "tp");
		// A spacing of zero leaves whatever spacing the paint already has instead of resetting it
		// to zero.
		if (this.letterSpacing == 0.0f)
			return;

		tp.setLetterSpacing(this.letterSpacing);
	}

	@Override
	public final void updateMeasureState(TextPaint textPaint)
	{
		Intrinsics.checkNotNullParameter(textPaint, "textPaint");
		if (this.letterSpacing == 0.0f)
			return;

		textPaint.setLetterSpacing(this.letterSpacing);
	}
}
