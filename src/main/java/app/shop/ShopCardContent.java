/*
 * Builds a shop card's image, name and info line, chosen by kind. Kinds 1, 3 and 5 build the
 * image, name and info views, and each applies the even kind just below it (0, 2, 4) as its attrs.
 * Any value past 5 builds the column that holds the name and the info. All parts read the same
 * Shop.
 */
package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ui.Color;
import views.ImageAttr;
import views.ImageView;
import views.TextAttr;
import views.TextView;
import widgets.Widgets;

/** The picture, name and "city  category  price" line of a shop's card in the home feed. */
public final class ShopCardContent implements Function1 {
    public final Shop shop;
    public final int kind;

    public ShopCardContent(Shop shop, int kind) {
        this.kind = kind;
        this.shop = shop;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                applyImageAttr((ImageAttr) obj);
                return Unit.INSTANCE;
            case 1:
                buildImage((ImageView) obj);
                return Unit.INSTANCE;
            case 2:
                applyNameAttr((TextAttr) obj);
                return Unit.INSTANCE;
            case 3:
                buildName((TextView) obj);
                return Unit.INSTANCE;
            case 4:
                applyInfoAttr((TextAttr) obj);
                return Unit.INSTANCE;
            case 5:
                buildInfo((TextView) obj);
                return Unit.INSTANCE;
            default:
                buildContent((views.DivView) obj);
                return Unit.INSTANCE;
        }
    }

    private void applyImageAttr(ImageAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        // A square half the width left after 60 of spacing, so a page 375 wide gives (375 − 60) /
        // 2 = 157.5 on each side.
        attr.size((attr.pagerData().pageViewWidth() - 60.0f) / 2.0f, (attr.pagerData().pageViewWidth() - 60.0f) / 2.0f);
        attr.setBorderRadius(18.0f);
        attr.src(this.shop.picture);
    }

    private void buildContent(views.DivView view) {
        Intrinsics.checkNotNullParameter(view, "$this$View");
        // spaceAroundStyle spreads the name and the info, and the name is added first.
        view.attr(StyleSetter.spaceAroundStyle);
        Widgets.text(view, new ShopCardContent(this.shop, 3));
        Widgets.text(view, new ShopCardContent(this.shop, 5));
    }

    private void buildName(TextView text) {
        Intrinsics.checkNotNullParameter(text, "$this$Text");
        text.attr(new ShopCardContent(this.shop, 2));
    }

    private void applyInfoAttr(TextAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.setMarginTop(4.0f);
        TextAttr.fontSize(attr, 12.0f);
        attr.color(Color.GRAY);
        // Joins city, category and price with two spaces, so city A, category B and price 88 give
        // "A  B  ¥88/人".
        attr.text(this.shop.city + "  " + this.shop.category + "  ¥" + this.shop.price + "/人");
    }

    private void buildImage(ImageView image) {
        Intrinsics.checkNotNullParameter(image, "$this$Image");
        // The image view's attrs come from kind 0.
        image.attr(new ShopCardContent(this.shop, 0));
    }

    private void applyNameAttr(TextAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        TextAttr.fontSize(attr, 14.0f);
        // The name is 14 and bold in 0.8-alpha black, above the 12 gray info line.
        attr.color(Color.BLACK.withAlpha(0.8f));
        attr.text(this.shop.name);
        attr.fontWeightBold();
    }

    private void buildInfo(TextView text) {
        Intrinsics.checkNotNullParameter(text, "$this$Text");
        text.attr(new ShopCardContent(this.shop, 4));
    }
}
