package app.shop;

import y3.v0;
import y3.y0_2;

public final class CityInfoBuilder implements r4.l_2 {
    public final Shop city;
    public final int kind;

    public CityInfoBuilder(Shop shop, int i) {
        this.kind = i;
        this.city = shop;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                applyImageAttr((y3.t_2) obj);
                return k4.h_2.c;
            case 1:
                buildImage((y3.v_2) obj);
                return k4.h_2.c;
            case 2:
                applyNameAttr((v0) obj);
                return k4.h_2.c;
            case 3:
                buildName((y0_2) obj);
                return k4.h_2.c;
            case 4:
                applyInfoAttr((v0) obj);
                return k4.h_2.c;
            case 5:
                buildInfo((y0_2) obj);
                return k4.h_2.c;
            default:
                buildContent((y3.l_2) obj);
                return k4.h_2.c;
        }
    }

    private void applyImageAttr(y3.t_2 attr) {
        s4.e_2.e(attr, "$this$attr");
        attr.B((attr.u().f() - 60.0f) / 2.0f, (attr.u().f() - 60.0f) / 2.0f);
        attr.r(18.0f);
        attr.I(this.city.picture);
    }

    private void buildContent(y3.l_2 view) {
        s4.e_2.e(view, "$this$View");
        view.m(StyleSetter.centerStyle);
        com.bumptech.glide.c_2.b(view, new CityInfoBuilder(this.city, 3));
        com.bumptech.glide.c_2.b(view, new CityInfoBuilder(this.city, 5));
    }

    private void buildName(y0_2 text) {
        s4.e_2.e(text, "$this$Text");
        text.m(new CityInfoBuilder(this.city, 2));
    }

    private void applyInfoAttr(v0 attr) {
        s4.e_2.e(attr, "$this$attr");
        attr.y(4.0f);
        v0.J(attr, 12.0f);
        attr.I(e2.g_2.e);
        Shop shop = this.city;
        attr.K(shop.city + "  " + shop.category + "  ¥" + shop.price + "/人");
    }

    private void buildImage(y3.v_2 image) {
        s4.e_2.e(image, "$this$Image");
        image.m(new CityInfoBuilder(this.city, 0));
    }

    private void applyNameAttr(v0 attr) {
        s4.e_2.e(attr, "$this$attr");
        v0.J(attr, 14.0f);
        attr.I(e2.g_2.b.a(0.8f));
        attr.K(this.city.name);
        attr.t();
    }

    private void buildInfo(y0_2 text) {
        s4.e_2.e(text, "$this$Text");
        text.m(new CityInfoBuilder(this.city, 4));
    }
}
