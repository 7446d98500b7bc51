/*
 * Reserves a box of the spec's pixel width and height in a line of text without drawing anything,
 * since draw only checks its arguments.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderSpan extends ReplacementSpan
{
	public final PlaceholderSpec placeholder;

	public PlaceholderSpan(PlaceholderSpec placeholder)
	{
		this.placeholder = placeholder;
	}

	@Override
	public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
	{
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Intrinsics.checkNotNullParameter(paint, "paint");
	}

	@Override
	public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmi)
	{
		Intrinsics.checkNotNullParameter(paint, "paint");

		if (fmi != null)
		{
			int placeholderHeight = this.placeholder.height;
			int placeholderFmiHeight = fmi.bottom - fmi.top;
			// The placeholder is centred on the current metrics, with its bottom clamped at 0: a
			// height of 40 over top -30 and bottom 8 gives a bottom of 8 + 1 = 9 and a top of -31.
			int newBottom = Math.max(0, ((placeholderHeight - placeholderFmiHeight) / 2) + fmi.bottom);
			fmi.bottom = newBottom;
			fmi.top = newBottom - this.placeholder.height;
			fmi.ascent = fmi.top;
			fmi.descent = fmi.bottom;
		}

		return this.placeholder.width;
	}
}
