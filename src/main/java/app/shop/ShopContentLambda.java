package app.shop;

import y3.u0_2;

public final class ShopContentLambda implements r4.l_2 {
    public final ShopActivity viewModel;
    public final u0.b_2 bridge;
    public final String shopName;
    public final float rating;
    public final String address;
    public final String[] phones;

    public ShopContentLambda(ShopActivity viewModel, u0.b_2 bridge, String shopName, float rating, String address, String[] phones) {
        this.viewModel = viewModel;
        this.bridge = bridge;
        this.shopName = shopName;
        this.rating = rating;
        this.address = address;
        this.phones = phones;
    }

    @Override
    public final Object b(Object obj) {
        e2.s_2 container = (e2.s_2) obj;
        s4.e_2.e(container, "<this>");
        
        ShopHeaderLambda headerCallback = new ShopHeaderLambda(viewModel, bridge, shopName, rating, address, 1);
        container.N(new u0_2(), headerCallback);
        com.bumptech.glide.e_2.c(container, new ShopSectionLambda(viewModel, 5));
        
        // Phone calling button
        PhoneCallLambda phoneDispatch = new PhoneCallLambda(phones, bridge, viewModel, 1);
        com.bumptech.glide.e_2.c(container, phoneDispatch);
        PhoneCallLambda phoneButtonCallback = new PhoneCallLambda(viewModel, phones, bridge);
        container.N(new y3.g_2(), phoneButtonCallback);

        return k4.h_2.c;
    }
}
