package text.span;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import kotlin.jvm.internal.Intrinsics;

public final class TextStrokeSpan extends CharacterStyle
{
	public static final int NONE = 0;
	// the span's index in its text, which a rich-text click reports
	public final int spanIndex;
	public final float strokeWidth;

	public TextStrokeSpan(String fontWeight, int spanIndex)
	{
		Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
		this.spanIndex = spanIndex;
		this.strokeWidth = parseStrokeWidth(fontWeight); //in em
	}

	@Override
	public final void updateDrawState(TextPaint tp)
	{
		Intrinsics.checkNotNullParameter(tp, "tp");

		if (this.strokeWidth == NONE) //none
			return;

		tp.setStyle(Paint.Style.FILL_AND_STROKE);
		tp.setStrokeWidth(tp.getTextSize() * this.strokeWidth);
	}

	// weights above normal (400) are drawn with a stroke: 1/24 em at bold (700), none at or below 400
	public static float parseStrokeWidth(String fontWeight)
	{
		float weight;
		if ("bold".equals(fontWeight))
			weight = 700f;
		else
		{
			try
			{
				weight = Float.parseFloat(fontWeight);
			}
			catch (NumberFormatException e)
			{
				return NONE;
			}
		}
		return Math.max(0f, weight - 400f) / 300f / 24f;
	}
}
