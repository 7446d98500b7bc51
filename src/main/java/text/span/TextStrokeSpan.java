package text.span;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import s4.e_2;

public final class TextStrokeSpan extends CharacterStyle
{
	public static final int NONE = 0;
	public final int fontStyle;
	public final float strokeWidth;

	public TextStrokeSpan(String fontWeight, int fontStyle)
	{
		e_2.e(fontWeight, "fontWeight");
		this.fontStyle = fontStyle;
		this.strokeWidth = com.bumptech.glide.c_2.s(fontWeight); //in em
	}

	@Override
	public final void updateDrawState(TextPaint tp)
	{
		e_2.e(tp, "tp");

		if (this.strokeWidth == NONE) //none
			return;

		tp.setStyle(Paint.Style.FILL_AND_STROKE);
		tp.setStrokeWidth(tp.getTextSize() * this.strokeWidth);
	}
}
