package app.shop;

import events.ClickInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import layout.JustifyContent;
import modules.KeyValueCache;
import ui.Color;
import views.DivAttr;

public final class CityToggle implements Function1 {
    public final String cityName;
    public final int kind;
    public final CityViewModel viewModel;

    public CityToggle(CityViewModel cityViewModel, String str, int i) {
        this.kind = i;
        this.viewModel = cityViewModel;
        this.cityName = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                selectCity((ClickInfo) obj);
                return Unit.INSTANCE;
            case 1:
                applyMarkAttr((DivAttr) obj);
                return Unit.INSTANCE;
            default:
                toggleMark((ClickInfo) obj);
                return Unit.INSTANCE;
        }
    }

    public CityToggle(String str, CityViewModel cityViewModel) {
        this.kind = 0;
        this.cityName = str;
        this.viewModel = cityViewModel;
    }

    private void selectCity(ClickInfo event) {
        Intrinsics.checkNotNullParameter(event, "it");
        KProperty[] properties = CityViewModel.propertyDelegates;
        if (!Intrinsics.areEqual(this.cityName, this.viewModel.getCity())) {
            this.viewModel.currentCityDelegate.setValue(this.cityName, CityViewModel.propertyDelegates[1]);
            this.viewModel.loadData(true);
            KeyValueCache cache = this.viewModel.cache;
            if (cache != null) {
                cache.setItem("city", this.cityName);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cache");
                throw null;
            }
        }
        this.viewModel.dialogVisibleDelegate.setValue(Boolean.FALSE, CityViewModel.propertyDelegates[5]);
    }

    private void applyMarkAttr(DivAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.justifyContent(JustifyContent.CENTER);
        attr.alignItemsCenter();
        attr.size(36.0f, 36.0f);
        attr.setBorderRadius(18.0f);
        KProperty[] properties = CityViewModel.propertyDelegates;
        attr.setBackgroundColor(this.viewModel.getMarkedCities().items.contains(this.cityName) ? Color.TRANSPARENT : new Color(16745728L, 0.8f));
    }

    private void toggleMark(ClickInfo event) {
        Intrinsics.checkNotNullParameter(event, "it");
        KProperty[] properties = CityViewModel.propertyDelegates;
        if (this.viewModel.getMarkedCities().items.contains(this.cityName)) {
            this.viewModel.getMarkedCities().remove(this.cityName);
            return;
        }
        this.viewModel.getMarkedCities().add(this.cityName);
    }
}
