/*
 * Builds the body of a ShopListLayout page as a callback chosen by id. Case 0 styles the root and
 * adds a header row (case 2) and a list. The header gets a button area (default case) and a text.
 * Clicking that button runs case 1, which asks the router module to close the page. Every case
 * returns Unit.
 */
package app.shop;

import views.ListView;

public final class NavBuilder implements kotlin.jvm.functions.Function1 {
    public final int id;
    public final ShopListLayout page;

    public NavBuilder(ShopListLayout page, int id) {
        this.id = id;
        this.page = page;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                ui.ViewContainer container = (ui.ViewContainer) obj;
                container.attr(StyleSetter.privacyPageStyle);
                widgets.Widgets.view(container, new NavBuilder(this.page, 2));
                PrivacyBlock listInit = new PrivacyBlock(5);
                container.addChild(new ListView(), listInit);
                break;
            }
            case 1: {
                // Fetches the page's router module and calls closePage with no data and no
                // callback.
                modules.Module.callNative((modules.Router) this.page.acquireModule("KRRouterModule"), false, "closePage", null, null, false, 24);
                break;
            }
            case 2: {
                views.DivView view = (views.DivView) obj;
                view.attr(new PrivacyBlock(7));
                widgets.Widgets.view(view, new NavBuilder(this.page, 3));
                widgets.Widgets.text(view, new PrivacyBlock(8));
                break;
            }
            default: {
                views.DivView view = (views.DivView) obj;
                view.attr(new PrivacyBlock(9));
                widgets.Widgets.image(view, new PrivacyBlock(10));
                events.Event event = (views.DivEvent) view.getViewEvent();
                event.click(new NavBuilder(this.page, 1));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
