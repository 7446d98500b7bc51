package text.span;

import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.SizeF;

import s4.e_2;

public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance
{
	public final r4.a_2 sizeSupplier;
	public final k4.f gradient;

	public GradientTextSpan(String backgroundImage, r4.a_2 sizeSupplier)
	{
		e_2.e(backgroundImage, "backgroundImage");
		this.sizeSupplier = sizeSupplier;
		this.gradient = com.bumptech.glide.e_2.y(backgroundImage);
	}

	@Override
	public final void updateDrawState(TextPaint tp)
	{
		e_2.e(tp, "tp");
		final RectF rect = new RectF();
		SizeF layoutContextSize = (SizeF) this.sizeSupplier.a();
		rect.left = 0.0f;
		rect.top = 0.0f;
		rect.right = layoutContextSize.getWidth();
		rect.bottom = layoutContextSize.getHeight();

		float startX;
		float startY;
		float endX;
		float endY;

		switch ((GradientDrawable.Orientation) this.gradient.d)
		{
			case TL_BR:
			default:
				startX = rect.left;
				startY = rect.top;
				endX = rect.right;
				endY = rect.bottom;
				break;
			case TOP_BOTTOM:
				startX = rect.left;
				startY = rect.top;
				endX = startX;
				endY = rect.bottom;
				break;
			case TR_BL:
				startX = rect.right;
				startY = rect.top;
				endX = rect.left;
				endY = rect.bottom;
				break;
			case RIGHT_LEFT:
				startX = rect.right;
				startY = rect.top;
				endX = rect.left;
				endY = rect.top;
				break;
			case BR_TL:
				startX = rect.right;
				startY = rect.bottom;
				endX = rect.left;
				endY = rect.top;
				break;
			case BOTTOM_TOP:
				startX = rect.left;
				startY = rect.bottom;
				endX = startX;
				endY = rect.top;
				break;
			case BL_TR:
				startX = rect.left;
				startY = rect.bottom;
				endX = rect.right;
				endY = rect.top;
				break;
			case LEFT_RIGHT:
				startX = rect.left;
				startY = rect.top;
				endX = rect.right;
				endY = rect.top;
				break;
		}

		tp.setShader(new LinearGradient(startX, startY, endX, endY, (int[]) this.gradient.e, (float[]) this.gradient.f, Shader.TileMode.REPEAT));
	}
}
