/*
 * Forces each line it covers to a fixed pixel height by rewriting the font metrics.
 */
package text.span;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import kotlin.jvm.internal.Intrinsics;

public final class FixedLineHeightSpan implements LineHeightSpan
{
	public final int height;

	public FixedLineHeightSpan(int height)
	{
		this.height = height;
	}

	@Override
	public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm)
	{
		Intrinsics.checkNotNullParameter(fm, "fm");
		int originHeight = fm.bottom - fm.top;

		// the difference to the wanted height is split between top and bottom
		double halfDiff = (this.height - originHeight) / 2.0F;
		// Rounding up at the top and down at the bottom keeps the total exact: a height of 20 over
		// metrics 15 tall gives halfDiff 2.5, so top moves up 3 and bottom moves down 2.
		fm.top = fm.top - (int) Math.ceil(halfDiff);
		fm.bottom = fm.bottom + (int) Math.floor(halfDiff);
		fm.ascent = fm.top;
		fm.descent = fm.bottom;
	}
}
