/*
 * Supplies live values from CityViewModel to the builders, chosen by kind: the city list, inverted
 * privacy consent, shops, panel visibility, the shows list, or the city sheet flag.
 */
package app.shop;

import kotlin.jvm.functions.Function0;
import reactive.ObservableList;

public final class ValueProvider implements Function0 {

    public final int kind;
    public final CityViewModel owner;

    public ValueProvider(final CityViewModel owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return this.owner.getCities();
            }
            case 1: {
                // Negated, so true means consent is still missing.
                return Boolean.valueOf(!this.owner.isPrivacyAgreed());
            }
            case 2: {
                return this.owner.getShops();
            }
            case 3: {
                return this.owner.isExclusionPanelVisible();
            }
            case 4: {
                return (ObservableList) this.owner.showsDelegate.getList(this.owner, CityViewModel.propertyDelegates[3]);
            }
            // Any kind above 4 returns the city sheet flag.
            default: {
                return this.owner.isCitySheetVisible();
            }
        }
    }

}
