/*
 * Builds parts of a view tree as a Kotlin one-argument callback whose behaviour is chosen by id,
 * each case casting its argument to the view or attribute type it expects and returning Unit.
 * Nested builders are created with the same text and a new id, so one string flows from the outer
 * row down to a label or an image path. StyleBuilder instances supply the fixed layout pieces in
 * between.
 */
package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.RootNode;
import views.ImageUri;
import views.TextAttr;
import views.TextView;
import widgets.Widgets;

public final class ContentBuilder implements Function1 {
    /**
     * Selects the switch case in invoke; an id without a case runs the default, which only sets
     * the text.
     */
    public final int id;
    public final String text;

    public ContentBuilder(String text, int id) {
        this.id = id;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                views.DivView view = (views.DivView) obj;
                view.attr(new StyleBuilder(9));
                // The child row built by case 2 is added before the StyleBuilder(10) child.
                Widgets.view(view, new ContentBuilder(this.text, 2));
                Widgets.view(view, new StyleBuilder(10));
                return Unit.INSTANCE;
            }
            case 1: {
                RootNode image = (views.ImageView) obj;
                image.attr(new ContentBuilder(this.text, 3));
                return Unit.INSTANCE;
            }
            case 2: {
                views.DivView view = (views.DivView) obj;
                view.attr(new StyleBuilder(15));
                Widgets.text(view, new ContentBuilder(this.text, 4));
                return Unit.INSTANCE;
            }
            case 3: {
                views.ImageAttr attr = (views.ImageAttr) obj;
                attr.size(18.0F, 18.0F);
                // The image path is the text plus ".png", so the text "icon" gives "icon.png".
                String path = this.text + ".png";
                ImageUri uri;
                if (path.startsWith("assets://#pageName#/")) {
                    String prefix = path.substring(0, 20);
                    String fileName = path.substring(20);
                    uri = new ImageUri(prefix, fileName);
                } else {
                    uri = new ImageUri("assets://#pageName#/", path);
                }
                attr.src(uri);
                return Unit.INSTANCE;
            }
            case 4: {
                RootNode textView = (TextView) obj;
                textView.attr(new ContentBuilder(this.text, 5));
                return Unit.INSTANCE;
            }
            case 5: {
                TextAttr attr = (TextAttr) obj;
                attr.text(this.text);
                TextAttr.fontSize(attr, 18.0F);
                attr.color(ui.Color.BLACK.withAlpha(0.6F));
                // Only the third margin value is given a number, -18; the other three are NaN.
                attr.setMargin(Float.NaN, Float.NaN, -18.0F, Float.NaN);
                return Unit.INSTANCE;
            }
            default: {
                TextAttr attr = (TextAttr) obj;
                attr.text(this.text);
                return Unit.INSTANCE;
            }
        }
    }
}
