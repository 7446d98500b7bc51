/*
 * Applies styles chosen by kind, with the constructor's color as the background. Kinds 0, 1 and 3
 * reset the position and set that color, kind 0 also adds height, kind 2 styles a view by creating
 * kind 3, and every other kind styles a button.
 */
package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StyleHandler implements Function1 {

    public final int kind;
    public final ui.Color color;

    public StyleHandler(final ui.Color color, final int kind) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Object invoke(final Object arg0) {
        switch (this.kind) {
            case 0: {
                final ui.ViewNode attr = (views.DivAttr) arg0;
                Intrinsics.checkNotNullParameter(attr, "$this$attr");
                attr.resetPosition();
                // Height is the status bar height plus 30, e.g. a 24 status bar gives 54.
                attr.height(attr.pagerData().statusBarHeight + 30f);
                attr.setBackgroundColor(this.color);
                break;
            }
            case 1: {
                final ui.ViewNode attr = (views.DivAttr) arg0;
                Intrinsics.checkNotNullParameter(attr, "$this$attr");
                attr.resetPosition();
                attr.setBackgroundColor(this.color);
                break;
            }
            case 2: {
                final ui.RootNode view = (views.DivView) arg0;
                Intrinsics.checkNotNullParameter(view, "$this$View");
                view.attr(new StyleHandler(this.color, 3));
                break;
            }
            case 3: {
                final ui.ViewNode attr = (views.DivAttr) arg0;
                Intrinsics.checkNotNullParameter(attr, "$this$attr");
                attr.resetPosition();
                attr.setBackgroundColor(this.color);
                break;
            }
            // Any kind other than 0 to 3: title from StyleBuilder 20, padding, a 56 minimum
            // height, a black 0.1-alpha pressed background and 12 corner radius.
            default: {
                final buttons.ButtonAttr attr = (buttons.ButtonAttr) arg0;
                Intrinsics.checkNotNullParameter(attr, "$this$attr");
                attr.titleAttr = new StyleBuilder(20);
                attr.padding(0f, 12f, 36f, 12f);
                attr.setMinHeight(56f);
                attr.setBackgroundColor(this.color);
                attr.highlightBackgroundColor = ui.Color.BLACK.withAlpha(0.1f);
                attr.setBorderRadius(12f);
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
