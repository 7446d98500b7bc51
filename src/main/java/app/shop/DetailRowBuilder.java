/*
 * One callable serves two roles, and the constructor that built it decides which. As a row builder
 * it fills a DivView with an image and a nested view for the shop, then registers a click handler.
 * As that click handler it opens the detail page, passing the shop's JSON. The row builder creates
 * the handler itself with the same shop and view model, so both roles act on the same pair.
 */
package app.shop;

import events.ClickInfo;
import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import modules.Router;
import views.DivView;
import widgets.Widgets;

public final class DetailRowBuilder implements Function1 {
    public final Shop shop;
    public final int kind;
    public final CityViewModel viewModel;

    /**
     * Putting the view model first selects kind 0, the click handler that buildRow registers.
     */
    public DetailRowBuilder(CityViewModel cityViewModel, Shop shop) {
        this.kind = 0;
        this.viewModel = cityViewModel;
        this.shop = shop;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                openDetail((ClickInfo) obj);
                return Unit.INSTANCE;
            default:
                buildRow((DivView) obj);
                return Unit.INSTANCE;
        }
    }

    /**
     * Putting the shop first selects kind 1, the row builder; ItemRenderer builds one this way for
     * each shop.
     */
    public DetailRowBuilder(Shop shop, CityViewModel cityViewModel) {
        this.kind = 1;
        this.shop = shop;
        this.viewModel = cityViewModel;
    }

    private void openDetail(ClickInfo event) {
        Intrinsics.checkNotNullParameter(event, "<unused var>");
        Router router = this.viewModel.router;
        if (router == null) {
            // The view model's router must be set before any row is clicked, otherwise this throws
            // when the row is clicked.
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
        router.openPage("detail", this.shop.toJson());
    }

    private void buildRow(DivView view) {
        Intrinsics.checkNotNullParameter(view, "$this$View");
        // Both nested contents come from the same shop, told apart only by the integer passed to
        // ShopCardContent.
        Widgets.image(view, new ShopCardContent(this.shop, 1));
        Widgets.view(view, new ShopCardContent(this.shop, 6));
        Event event = (views.DivEvent) view.getViewEvent();
        Intrinsics.checkNotNullParameter(event, "$this$event");
        event.click(new DetailRowBuilder(this.viewModel, this.shop));
    }
}
