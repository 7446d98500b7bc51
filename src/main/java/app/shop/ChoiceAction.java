/*
 * Handles a city cell tap, styles a show's exclusion icon, or toggles a show's exclusion, chosen
 * by kind: 0 selects a city, 1 applies the icon attr, and any other value toggles. Each path reads
 * or writes the shared CityViewModel state through its delegates, keyed by name.
 */
package app.shop;

import events.ClickInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import layout.JustifyContent;
import modules.KeyValueCache;
import ui.Color;
import views.DivAttr;

/**
 * Taps and the icon attr of the pickers' cells: choosing a city in the city sheet, and marking a
 * show in the exclusion panel (its icon loses the orange disc while it is marked).
 */
public final class ChoiceAction implements Function1 {
    public final String name;
    public final int kind;
    public final CityViewModel viewModel;

    public ChoiceAction(CityViewModel cityViewModel, String name, int kind) {
        this.kind = kind;
        this.viewModel = cityViewModel;
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                selectCity((ClickInfo) obj);
                return Unit.INSTANCE;
            case 1:
                applyExclusionIconAttr((DivAttr) obj);
                return Unit.INSTANCE;
            default:
                toggleExclusion((ClickInfo) obj);
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut for the city-cell tap: this constructor always sets kind 0.
     */
    public ChoiceAction(String name, CityViewModel cityViewModel) {
        this.kind = 0;
        this.name = name;
        this.viewModel = cityViewModel;
    }

    private void selectCity(ClickInfo event) {
        Intrinsics.checkNotNullParameter(event, "it");
        // Picking the city that is already current skips the reload, but the sheet still closes
        // below.
        if (!Intrinsics.areEqual(this.name, this.viewModel.getCity())) {
            // The city is set before loadData because loadData reads getCity() into its request.
            this.viewModel.currentCityDelegate.setValue(this.name, CityViewModel.propertyDelegates[1]);
            this.viewModel.loadData(true);
            KeyValueCache cache = this.viewModel.cache;
            if (cache != null) {
                cache.setItem("city", this.name);
            } else {
                // An unset cache throws here, after the city and the reload have already changed.
                Intrinsics.throwUninitializedPropertyAccessException("cache");
                throw null;
            }
        }
        this.viewModel.citySheetVisibleDelegate.setValue(Boolean.FALSE, CityViewModel.propertyDelegates[5]);
    }

    private void applyExclusionIconAttr(DivAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.justifyContent(JustifyContent.CENTER);
        attr.alignItemsCenter();
        attr.size(36.0f, 36.0f);
        attr.setBorderRadius(18.0f);
        // 36 × 36 with radius 18 makes a circle; it is transparent while the show is excluded and
        // filled with the 0.8-alpha colour otherwise.
        attr.setBackgroundColor(this.viewModel.getExcludedShows().items.contains(this.name) ? Color.TRANSPARENT : new Color(16745728L, 0.8f));
    }

    private void toggleExclusion(ClickInfo event) {
        Intrinsics.checkNotNullParameter(event, "it");
        // Each tap flips membership, so this path adds a name only when it is absent.
        if (this.viewModel.getExcludedShows().items.contains(this.name)) {
            this.viewModel.getExcludedShows().remove(this.name);
            return;
        }
        this.viewModel.getExcludedShows().add(this.name);
    }
}
