package app.shop;

public final class ListItemStyle implements functions.Lambda1 {
    public final float factor;
    public final ShopActivity page;

    public ListItemStyle(float factor, ShopActivity page) {
        this.factor = factor;
        this.page = page;
    }

    @Override // functions.Lambda1
    public final Object invoke(Object obj) {
        views.ImageAttr attr = (views.ImageAttr) obj;
        attr.margin((float) 12.0d, (float) 0.0d, (float) 12.0d, (float) 0.0d);
        attr.height((attr.pagerData().pageViewWidth() - 24.0f) * this.factor);
        attr.borderRadius((float) 8.0d);
        attr.src(this.page.getShop3().cover);
        attr.backgroundColor(ui.Color.WHITE);
        return core.VoidResult.INSTANCE;
    }
}
