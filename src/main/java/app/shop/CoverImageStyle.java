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
        attr.setMargin((float) 12.0d, (float) 0.0d, (float) 12.0d, (float) 0.0d);
        attr.setY((attr.pagerData().pageViewWidth() - 24.0f) * this.aspectRatio);
        attr.setBorderRadius((float) 8.0d);
        attr.src(this.page.getShop().cover);
        attr.setBackgroundColor(ui.Color.WHITE);
        return Unit.INSTANCE;
    }
}
