package app.shop;

public final class ItemRenderer implements r4.r_2 {
    public final int kind;
    public final e2.s_2 source;

    public ItemRenderer(e2.s_2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final void c(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                renderShop((i2.g_2) obj, (Shop) obj2, ((Number) obj3).intValue(), ((Number) obj4).intValue());
                return;
            case 1:
                renderCity((i2.g_2) obj, (q2.c_2) obj2, ((Number) obj3).intValue(), ((Number) obj4).intValue());
                return;
            default:
                renderBody((i2.g_2) obj, (r4.l_2) obj2, ((Number) obj3).intValue(), ((Number) obj4).intValue());
                return;
        }
    }

    private void renderShop(i2.g_2 scope, Shop shop, int n, int n2) {
        s4.e_2.e(scope, "$this$vforIndex");
        com.bumptech.glide.e_2.c(scope, new DetailRowBuilder(shop, (CityViewModel) this.source));
    }

    private void renderCity(i2.g_2 scope, q2.c_2 city, int n, int n2) {
        s4.e_2.e(scope, "$this$vforIndex");
        String name = city.g("name", "");
        com.bumptech.glide.e_2.c(scope, new CityRowBuilder((CityViewModel) this.source, name, city, 1));
    }

    private void renderBody(i2.g_2 scope, r4.l_2 body, int n, int n2) {
        s4.e_2.e(scope, "$this$vforIndex");
        com.bumptech.glide.e_2.c(scope, new d3.e_2((y3.g_2) this.source, body));
    }
}
