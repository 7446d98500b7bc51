package app.shop;

public final class ShopListLayout extends pager.BasePager {
    @Override // pager.BasePager
    public final functions.Lambda1 createBody() {
        return new NavBuilder(this, 0);
    }
}
