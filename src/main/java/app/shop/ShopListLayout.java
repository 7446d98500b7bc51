/*
 * Page whose body is built by NavBuilder case 0 with this page.
 */
package app.shop;

public final class ShopListLayout extends pager.BasePager {
    @Override // pager.BasePager
    public final kotlin.jvm.functions.Function1 createBody() {
        return new NavBuilder(this, 0);
    }
}
