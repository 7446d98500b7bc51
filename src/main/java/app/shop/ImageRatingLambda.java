package app.shop;

public final class ImageRatingLambda implements r4.l_2 {
    public final float rating;
    public final ShopActivity viewModel;
    public final u0.b_2 bridge;

    public ImageRatingLambda(float rating, ShopActivity viewModel, u0.b_2 bridge) {
        this.rating = rating;
        this.viewModel = viewModel;
        this.bridge = bridge;
    }

    @Override
    public final Object b(Object obj) {
        e2.k_2 image = (y3.v_2) obj;
        s4.e_2.e(image, "$this$Image");
        image.m(new ListItemStyle(rating, viewModel));
        g2.d_2 imageEvent = (y3.u_2) image.A();
        s4.e_2.e(imageEvent, "$this$event");
        imageEvent.m(new CopyLinkLambda(bridge, viewModel, 1));
        return k4.h_2.c;
    }
}
