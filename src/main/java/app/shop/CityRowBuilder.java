package app.shop;

import y3.w0_2;
import y3.y0_2;

public final class CityRowBuilder implements r4.l_2 {
    public final Object data;
    public final String name;
    public final int kind;
    public final CityViewModel viewModel;

    public CityRowBuilder(CityViewModel cityViewModel, String name, q2.c_2 item, int i) {
        this.kind = i;
        this.viewModel = cityViewModel;
        this.name = name;
        this.data = item;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                buildIcon((y3.l_2) obj);
                return k4.h_2.c;
            case 1:
                buildRow((y3.l_2) obj);
                return k4.h_2.c;
            default:
                buildLabel((y0_2) obj);
                return k4.h_2.c;
        }
    }

    public CityRowBuilder(e2.g_2 span, String name, CityViewModel cityViewModel) {
        this.kind = 2;
        this.data = span;
        this.name = name;
        this.viewModel = cityViewModel;
    }

    private void buildIcon(y3.l_2 view) {
        s4.e_2.e(view, "$this$View");
        view.m(new CityToggle(this.viewModel, this.name, 1));
        com.bumptech.glide.c_2.a(view, new ImageBuilder((q2.c_2) this.data, 1));
    }

    private void buildRow(y3.l_2 view) {
        s4.e_2.e(view, "$this$View");
        view.m(StyleSetter.rowStyle);
        com.bumptech.glide.e_2.c(view, new CityRowBuilder(this.viewModel, this.name, (q2.c_2) this.data, 0));
        com.bumptech.glide.c_2.b(view, new TextBuilder(this.name, 1));
        g2.d_2 event = (y3.k_2) view.A();
        s4.e_2.e(event, "$this$event");
        event.m(new CityToggle(this.viewModel, this.name, 2));
    }

    private void buildLabel(y0_2 text) {
        s4.e_2.e(text, "$this$Text");
        text.m(new d3.e_2(2, (e2.g_2) this.data, this.name));
        g2.d_2 event = (w0_2) text.A();
        s4.e_2.e(event, "$this$event");
        event.m(new CityToggle(this.name, this.viewModel));
    }
}
