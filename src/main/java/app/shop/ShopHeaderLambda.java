package app.shop;

import y3.u0_2;

public final class ShopHeaderLambda implements r4.l_2 {
    public final int kind;
    public final ShopActivity viewModel;
    public final u0.b_2 bridge;
    public final String shopName;
    public final float rating;
    public final String address;

    public ShopHeaderLambda(ShopActivity viewModel, u0.b_2 bridge, String shopName, float rating, String address, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.bridge = bridge;
        this.shopName = shopName;
        this.rating = rating;
        this.address = address;
    }

    @Override
    public final Object b(Object obj) {
        switch (kind) {
            case 0:
                y3.l_2 view = (y3.l_2) obj;
                s4.e_2.e(view, "$this$View");
                view.m(new e2.r_2(25));
                com.bumptech.glide.c_2.b(view, new CopyLinkLambda(viewModel, bridge));
                com.bumptech.glide.c_2.b(view, new ShopSectionLambda(viewModel, 3));
                com.bumptech.glide.e_2.c(view, new e2.r_2(26));
                com.bumptech.glide.c_2.b(view, new ShopSectionLambda(viewModel, 4));
                com.bumptech.glide.e_2.c(view, new e2.r_2(27));
                com.bumptech.glide.e_2.c(view, new c3.a_2(10, viewModel, shopName));
                com.bumptech.glide.c_2.a(view, new ImageRatingLambda(rating, viewModel, bridge));
                com.bumptech.glide.e_2.c(view, new ContentBuilder(address, 0));
                break;
            default:
                u0_2 scroller = (u0_2) obj;
                s4.e_2.e(scroller, "$this$Scroller");
                scroller.m(StyleSetter.plainStyle);
                com.bumptech.glide.c_2.a(scroller, new ShopSectionLambda(viewModel, 0));
                com.bumptech.glide.e_2.c(scroller, new ShopHeaderLambda(viewModel, bridge, shopName, rating, address, 0));
                break;
        }
        return k4.h_2.c;
    }
}
