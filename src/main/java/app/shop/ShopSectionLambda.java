package app.shop;

import y3.v0;
import y3.y0_2;

public final class ShopSectionLambda implements r4.l_2 {
    public final int kind;
    public final ShopActivity viewModel;

    public ShopSectionLambda(ShopActivity viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object b(Object obj) {
        switch (kind) {
            case 0:
                e2.k_2 image = (y3.v_2) obj;
                s4.e_2.e(image, "$this$Image");
                image.m(new ShopSectionLambda(viewModel, 1));
                break;
            case 1:
                y3.t_2 imageAttr = (y3.t_2) obj;
                s4.e_2.e(imageAttr, "$this$attr");
                imageAttr.B(imageAttr.u().f(), imageAttr.u().e() / 2);
                imageAttr.I(viewModel.getShop().picture);
                break;
            case 2:
                s4.e_2.e((g2.b_2) obj, "it");
                n2.h_2.d((n2.n) viewModel.a0("KRRouterModule"), false, "closePage", null, null, false, 24);
                break;
            case 3:
                e2.k_2 infoText = (y0_2) obj;
                s4.e_2.e(infoText, "$this$Text");
                infoText.m(new ShopSectionLambda(viewModel, 8));
                break;
            case 4:
                e2.k_2 addressText = (y0_2) obj;
                s4.e_2.e(addressText, "$this$Text");
                addressText.m(new ShopSectionLambda(viewModel, 7));
                break;
            case 5:
                y3.l_2 backButton = (y3.l_2) obj;
                s4.e_2.e(backButton, "$this$View");
                backButton.m(new StyleBuilder(19));
                com.bumptech.glide.c_2.a(backButton, new e2.r_2(23));
                g2.d_2 backEvent = (y3.k_2) backButton.A();
                s4.e_2.e(backEvent, "$this$event");
                backEvent.m(new ShopSectionLambda(viewModel, 2));
                break;
            case 6:
                s4.e_2.e((g2.b_2) obj, "<unused var>");
                n2.n router = viewModel.router;
                if (router == null) {
                    s4.e_2.g("router");
                    throw null;
                }
                q2.c_2 params = new q2.c_2();
                params.j("shop", viewModel.getShop().toJson());
                router.e("map", params);
                break;
            case 7:
                v0 addressAttr = (v0) obj;
                s4.e_2.e(addressAttr, "$this$attr");
                addressAttr.K(viewModel.getShop().address);
                v0.J(addressAttr, 14.0f);
                addressAttr.I(e2.g_2.b.a(0.6f));
                break;
            case 8:
                v0 infoAttr = (v0) obj;
                s4.e_2.e(infoAttr, "$this$attr");
                infoAttr.K(viewModel.getShop().category + "  |  " + viewModel.getShop().city + "  |  ¥" + viewModel.getShop().price + "/人");
                v0.J(infoAttr, 14.0f);
                infoAttr.I(e2.g_2.b.a(0.6f));
                break;
            case 9:
                v0 nameAttr = (v0) obj;
                s4.e_2.e(nameAttr, "$this$attr");
                nameAttr.K(viewModel.getShop().name);
                v0.J(nameAttr, 20.0f);
                nameAttr.I(e2.g_2.b.a(0.8f));
                com.bumptech.glide.c_2.G(nameAttr, 0.0f, 0.0f, 18.0f, 11);
                break;
            case 10:
                y3.l_2 detailRow = (y3.l_2) obj;
                s4.e_2.e(detailRow, "$this$View");
                detailRow.m(new StyleBuilder(16));
                com.bumptech.glide.c_2.b(detailRow, new ShopSectionLambda(viewModel, 11));
                break;
            case 11:
                e2.k_2 detailText = (y0_2) obj;
                s4.e_2.e(detailText, "$this$Text");
                detailText.m(new ShopSectionLambda(viewModel, 12));
                break;
            case 12:
                v0 detailAttr = (v0) obj;
                s4.e_2.e(detailAttr, "$this$attr");
                detailAttr.K(viewModel.getShop().show + "  " + viewModel.getShop().episode + " ");
                v0.J(detailAttr, 14.0f);
                detailAttr.H(1, "numberOfLines");
                detailAttr.I(e2.g_2.b.a(0.6f));
                break;
            default:
                y3.l_2 mapButton = (y3.l_2) obj;
                s4.e_2.e(mapButton, "$this$View");
                mapButton.m(new StyleBuilder(1));
                com.bumptech.glide.c_2.a(mapButton, new StyleBuilder(2));
                com.bumptech.glide.c_2.b(mapButton, new StyleBuilder(3));
                g2.d_2 mapEvent = (y3.k_2) mapButton.A();
                s4.e_2.e(mapEvent, "$this$event");
                mapEvent.m(new ShopSectionLambda(viewModel, 6));
                break;
        }
        return k4.h_2.c;
    }
}
