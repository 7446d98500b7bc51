package app.shop;

public final class ImageBuilder implements r4.l_2 {
    public final int kind;
    public final q2.c_2 item;

    public ImageBuilder(q2.c_2 item, int i) {
        this.kind = i;
        this.item = item;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                applyAttr((y3.t_2) obj);
                return k4.h_2.c;
            default:
                buildImage((y3.v_2) obj);
                return k4.h_2.c;
        }
    }

    private void applyAttr(y3.t_2 attr) {
        s4.e_2.e(attr, "$this$attr");
        attr.B(32.0f, 32.0f);
        attr.r(16.0f);
        attr.I(this.item.g("image", ""));
    }

    private void buildImage(y3.v_2 image) {
        s4.e_2.e(image, "$this$Image");
        image.m(new ImageBuilder(this.item, 0));
    }
}
