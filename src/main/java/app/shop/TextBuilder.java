/*
 * Builds a text view that shows the label at font size 16, centred, in black at 0.8 alpha. A
 * nonzero kind receives the TextView and attaches a kind 0 copy of itself, which applies those
 * attributes when it is called with the TextAttr.
 */
package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ui.Color;
import views.TextAttr;
import views.TextView;

public final class TextBuilder implements Function1 {
    public final String label;
    public final int kind;

    /**
     * Any kind other than 0 acts as the view builder, because invoke tests only for 0.
     */
    public TextBuilder(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                applyAttr((TextAttr) obj);
                return Unit.INSTANCE;
            default:
                buildText((TextView) obj);
                return Unit.INSTANCE;
        }
    }

    private void applyAttr(TextAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        TextAttr.fontSize(attr, 16.0f);
        attr.color(Color.BLACK.withAlpha(0.8f));
        attr.text(this.label);
        attr.setProp("center", "textAlign");
    }

    private void buildText(TextView text) {
        Intrinsics.checkNotNullParameter(text, "$this$Text");
        // The label is handed on unchanged, so the attribute pass shows the same text this builder
        // was given.
        text.attr(new TextBuilder(this.label, 0));
    }
}
