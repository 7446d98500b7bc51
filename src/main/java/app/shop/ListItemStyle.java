package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListItemStyle implements Function1 {
    public final float factor;
    public final ShopActivity page;

    public ListItemStyle(float factor, ShopActivity page) {
        this.factor = factor;
        this.page = page;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        views.ImageAttr attr = (views.ImageAttr) obj;
        attr.setMargin((float) 12.0d, (float) 0.0d, (float) 12.0d, (float) 0.0d);
        attr.height((attr.pagerData().pageViewWidth() - 24.0f) * this.factor);
        attr.setBorderRadius((float) 8.0d);
        attr.src(this.page.getShop().cover);
        attr.setBackgroundColor(ui.Color.WHITE);
        return Unit.INSTANCE;
    }
}
