/*
 * Draws a shadow under its text by setting the paint's shadow layer from the stored radius,
 * offsets and color; it affects drawing only, not measurement.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import kotlin.jvm.internal.Intrinsics;

public final class ShadowSpan extends CharacterStyle
{
	public final float dx;
	public final float dy;
	public final float radius;
	public final int color;

	public ShadowSpan(float dx, float dy, float radius, int color)
	{
		this.dx = dx;
		this.dy = dy;
		this.radius = radius;
		this.color = color;
	}

	@Override
	public final void updateDrawState(TextPaint textPaint)
	{
		Intrinsics.checkNotNullParameter(textPaint, "textPaint");
		textPaint.setShadowLayer(this.radius, this.dx, this.dy, this.color);
	}
}
