/*
 * Supplies values to a TextLayoutBuilder as no-argument Kotlin functions, with the kind fixed at
 * construction. TextLayoutBuilder uses kind 2 as the initializer of its lazy paint. It hands kind
 * 0 to GradientTextSpan and kind 1 to TextSupport.buildSpans, so both read the builder's layout
 * field only when invoked.
 */
package app.richtext;

import android.graphics.Color;
import android.text.Layout;
import android.text.TextPaint;
import android.util.SizeF;

import app.render.RenderUtils;
import kotlin.jvm.functions.Function0;

public final class LayoutSupplier implements Function0 {
    public final int kind;
    public final TextLayoutBuilder owner;

    public LayoutSupplier(TextLayoutBuilder textLayoutBuilder, int kind) {
        this.kind = kind;
        this.owner = textLayoutBuilder;
    }

    // Kinds 0 and 1 report the current layout size; any other kind creates the default text paint.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Layout layout = this.owner.layout;
                // While the builder's layout field is null, a 0 by 0 size is returned instead of
                // failing.
                if (layout == null) {
                    return new SizeF(0.0f, 0.0f);
                }
                return new SizeF(layout.getWidth(), layout.getHeight());
            case 1:
                Layout layout2 = this.owner.layout;
                if (layout2 == null) {
                    return new SizeF(0.0f, 0.0f);
                }
                return new SizeF(layout2.getWidth(), layout2.getHeight());
            default:
                TextPaint textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
                textPaint.setDither(true);
                textPaint.setColor(Color.BLACK);
                TextLayoutBuilder textLayoutBuilder = this.owner;
                // This size is only the initial one: createLayout sets the text size again on
                // every call according to fixedFontSize.
                textPaint.setTextSize(RenderUtils.fontSizeToPx(textLayoutBuilder.context, textLayoutBuilder.style.fontSize));
                return textPaint;
        }
    }
}
