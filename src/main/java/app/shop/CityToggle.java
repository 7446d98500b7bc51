package app.shop;

public final class CityToggle implements r4.l_2 {
    public final String cityName;
    public final int kind;
    public final CityViewModel viewModel;

    public CityToggle(CityViewModel cityViewModel, String str, int i) {
        this.kind = i;
        this.viewModel = cityViewModel;
        this.cityName = str;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                selectCity((g2.b_2) obj);
                return k4.h_2.c;
            case 1:
                applyMarkAttr((y3.j_2) obj);
                return k4.h_2.c;
            default:
                toggleMark((g2.b_2) obj);
                return k4.h_2.c;
        }
    }

    public CityToggle(String str, CityViewModel cityViewModel) {
        this.kind = 0;
        this.cityName = str;
        this.viewModel = cityViewModel;
    }

    private void selectCity(g2.b_2 event) {
        s4.e_2.e(event, "it");
        s4.f[] properties = CityViewModel.delegatedProperties;
        if (!s4.e_2.a(this.cityName, this.viewModel.getCurrentCity())) {
            this.viewModel.currentCityDelegate.F(this.cityName, CityViewModel.delegatedProperties[1]);
            this.viewModel.reload(true);
            n2.o_2 cache = this.viewModel.cache;
            if (cache != null) {
                cache.f("city", this.cityName);
            } else {
                s4.e_2.g("cache");
                throw null;
            }
        }
        this.viewModel.cityListShownDelegate.F(Boolean.FALSE, CityViewModel.delegatedProperties[5]);
    }

    private void applyMarkAttr(y3.j_2 attr) {
        s4.e_2.e(attr, "$this$attr");
        attr.M();
        attr.I();
        attr.B(36.0f, 36.0f);
        attr.r(18.0f);
        s4.f[] properties = CityViewModel.delegatedProperties;
        attr.q(this.viewModel.getMarkedCities().d.contains(this.cityName) ? e2.g_2.c : new e2.g_2(16745728L, 0.8f));
    }

    private void toggleMark(g2.b_2 event) {
        s4.e_2.e(event, "it");
        s4.f[] properties = CityViewModel.delegatedProperties;
        if (this.viewModel.getMarkedCities().d.contains(this.cityName)) {
            this.viewModel.getMarkedCities().remove(this.cityName);
            return;
        }
        this.viewModel.getMarkedCities().add(this.cityName);
    }
}
