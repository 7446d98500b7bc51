package app.shop;

public final class DetailRowBuilder implements r4.l_2 {
    public final Shop item;
    public final int kind;
    public final CityViewModel viewModel;

    public DetailRowBuilder(CityViewModel cityViewModel, Shop shop) {
        this.kind = 0;
        this.viewModel = cityViewModel;
        this.item = shop;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                openDetail((g2.b_2) obj);
                return k4.h_2.c;
            default:
                buildRow((y3.l_2) obj);
                return k4.h_2.c;
        }
    }

    public DetailRowBuilder(Shop shop, CityViewModel cityViewModel) {
        this.kind = 1;
        this.item = shop;
        this.viewModel = cityViewModel;
    }

    private void openDetail(g2.b_2 event) {
        s4.e_2.e(event, "<unused var>");
        n2.n router = this.viewModel.router;
        if (router == null) {
            s4.e_2.g("router");
            throw null;
        }
        router.e("detail", this.item.toJson());
    }

    private void buildRow(y3.l_2 view) {
        s4.e_2.e(view, "$this$View");
        com.bumptech.glide.c_2.a(view, new CityInfoBuilder(this.item, 1));
        com.bumptech.glide.e_2.c(view, new CityInfoBuilder(this.item, 6));
        g2.d_2 event = (y3.k_2) view.A();
        s4.e_2.e(event, "$this$event");
        event.m(new DetailRowBuilder(this.viewModel, this.item));
    }
}
