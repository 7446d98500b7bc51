package app.shop;

import views.ListView;

public final class NavBuilder implements functions.Lambda1 {
    public final int id;
    public final ShopListLayout page;

    public NavBuilder(ShopListLayout page, int id) {
        this.id = id;
        this.page = page;
    }

    @Override // functions.Lambda1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                ui.ViewContainer container = (ui.ViewContainer) obj;
                container.attr(StyleSetter.spacedStyle);
                com.bumptech.glide.e_2.c(container, new NavBuilder(this.page, 2));
                PageStyle listInit = new PageStyle(5);
                container.addChild(new ListView(), listInit);
                break;
            }
            case 1: {
                modules.Module.callNative((modules.RouterModule) this.page.acquireModule("KRRouterModule"), false, "closePage", null, null, false, 24);
                break;
            }
            case 2: {
                views.DivView view = (views.DivView) obj;
                view.attr(new PageStyle(7));
                com.bumptech.glide.e_2.c(view, new NavBuilder(this.page, 3));
                com.bumptech.glide.c_2.b(view, new PageStyle(8));
                break;
            }
            default: {
                views.DivView view = (views.DivView) obj;
                view.attr(new PageStyle(9));
                com.bumptech.glide.c_2.a(view, new PageStyle(10));
                events.Event event = (views.DivEvent) view.getEvent();
                event.click(new NavBuilder(this.page, 1));
                break;
            }
        }
        return core.VoidResult.INSTANCE;
    }
}
