package app.shop;

public final class ValueProvider implements functions.Lambda0 {

    public final int kind;
    public final CityViewModel owner;

    public ValueProvider(final CityViewModel owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return this.owner.getCities();
            }
            case 1: {
                return Boolean.valueOf(!this.owner.isPrivacyAgreed());
            }
            case 2: {
                return this.owner.getListItems();
            }
            case 3: {
                return this.owner.getPanelItems();
            }
            case 4: {
                return (lists.ObservableItems) this.owner.shopListDelegate.getValue(this.owner, CityViewModel.propertyDelegates[3]);
            }
            default: {
                return this.owner.getOptionItems();
            }
        }
    }

}
