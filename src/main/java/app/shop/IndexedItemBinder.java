package app.shop;

public final class IndexedItemBinder implements r4.r_2 {
    public final e2.g_2 style;
    public final CityViewModel viewModel;

    public IndexedItemBinder(e2.g_2 style, CityViewModel viewModel) {
        this.style = style;
        this.viewModel = viewModel;
    }

    @Override
    public final void c(Object receiver, Object element, Object index, Object count) {
        i2.g_2 scope = (i2.g_2) receiver;
        ((Number) index).intValue();
        ((Number) count).intValue();
        s4.e_2.e(scope, "$this$vforIndex");
        String item = (String) element;
        com.bumptech.glide.c_2.b(scope, new CityRowBuilder(style, item, viewModel));
    }
}
