/*
 * Fills text with a linear gradient parsed once from a CSS-like background-image string into an
 * orientation, a color array and a position array. On each draw it asks the supplier for the
 * current layout size and maps the orientation onto the corners of a box from (0,0) to that size.
 * It then sets a repeating LinearGradient on the paint.
 */
package text.span;

import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.SizeF;

import app.render.RenderUtils;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance
{
	public final Function0 sizeSupplier;
	public final Triple gradient;

	public GradientTextSpan(String backgroundImage, Function0 sizeSupplier)
	{
		Intrinsics.checkNotNullParameter(backgroundImage, "backgroundImage");
		this.sizeSupplier = sizeSupplier;
		this.gradient = RenderUtils.parseLinearGradient(backgroundImage);
	}

	@Override
	public final void updateDrawState(TextPaint tp)
	{
		Intrinsics.checkNotNullParameter(tp, "tp");
		final RectF rect = new RectF();
		// The size is read on every draw, so the gradient follows the current layout size, not the
		// size at construction.
		SizeF layoutContextSize = (SizeF) this.sizeSupplier.invoke();
		rect.left = 0.0f;
		rect.top = 0.0f;
		rect.right = layoutContextSize.getWidth();
		rect.bottom = layoutContextSize.getHeight();

		float startX;
		float startY;
		float endX;
		float endY;

		// For a 100 by 40 box, TR_BL runs from (100,0) to (0,40) and LEFT_RIGHT from (0,0) to
		// (100,0); TL_BR, and any orientation without its own case, runs corner to corner from
		// (0,0) to (100,40).
		switch ((GradientDrawable.Orientation) this.gradient.getFirst())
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

		tp.setShader(new LinearGradient(startX, startY, endX, endY, (int[]) this.gradient.getSecond(), (float[]) this.gradient.getThird(), Shader.TileMode.REPEAT));
	}
}
