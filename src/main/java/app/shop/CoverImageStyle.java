/*
 * Sets a shop cover's attrs: 12 side margins, rounded corners, a white background and the shop's
 * cover as the source.
 */
package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CoverImageStyle implements Function1 {
    public final float aspectRatio;
    public final ShopActivity page;

    public CoverImageStyle(float aspectRatio, ShopActivity page) {
        this.aspectRatio = aspectRatio;
        this.page = page;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        views.ImageAttr attr = (views.ImageAttr) obj;
        attr.setMargin(12.0f, 0.0f, 12.0f, 0.0f);
        // Height follows the width inside both margins, so a page 375 wide at ratio 0.5 gives (375
        // − 24) × 0.5 = 175.5.
        attr.height((attr.pagerData().pageViewWidth() - 24.0f) * this.aspectRatio);
        attr.setBorderRadius(8.0f);
        attr.src(this.page.getShop().cover);
        attr.setBackgroundColor(ui.Color.WHITE);
        return Unit.INSTANCE;
    }
}
