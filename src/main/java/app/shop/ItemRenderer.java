/*
 * Per-item callback for a ForEachView loop; it takes the scope, the item and two ints, and the
 * kind picks the item type and how source is cast. Kind 0 casts source to CityViewModel and adds a
 * shop row. Kind 1 casts it the same way and builds a choice cell from a JSON show and its name.
 * Any other kind casts source to ActionSheet and wraps the item, itself a callback, in a
 * DispatchCallback.
 */
package app.shop;

import org.json.JSONObject;

import jalderel.render.event.DispatchCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import loop.ForEachView;
import ui.ViewContainer;
import widgets.Widgets;

public final class ItemRenderer implements Function4 {
    public final int kind;
    public final ViewContainer source;

    /**
     * Source must fit the kind: a CityViewModel for kinds 0 and 1, an ActionSheet otherwise, or
     * the cast in the render method throws ClassCastException.
     */
    public ItemRenderer(ViewContainer source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                // The two trailing arguments arrive boxed as Numbers and are unboxed here; every
                // render method accepts index and count but never reads them.
                renderShop((ForEachView) obj, (Shop) obj2, ((Number) obj3).intValue(), ((Number) obj4).intValue());
                return Unit.INSTANCE;
            case 1:
                renderShow((ForEachView) obj, (JSONObject) obj2, ((Number) obj3).intValue(), ((Number) obj4).intValue());
                return Unit.INSTANCE;
            default:
                renderBody((ForEachView) obj, (Function1) obj2, ((Number) obj3).intValue(), ((Number) obj4).intValue());
                return Unit.INSTANCE;
        }
    }

    private void renderShop(ForEachView scope, Shop shop, int index, int count) {
        Intrinsics.checkNotNullParameter(scope, "$this$vforIndex");
        Widgets.view(scope, new DetailRowBuilder(shop, (CityViewModel) this.source));
    }

    private void renderShow(ForEachView scope, JSONObject show, int index, int count) {
        Intrinsics.checkNotNullParameter(scope, "$this$vforIndex");
        // A show without a "name" key passes an empty string to the cell.
        String name = show.optString("name", "");
        Widgets.view(scope, new ChoiceCellBuilder((CityViewModel) this.source, name, show, 1));
    }

    private void renderBody(ForEachView scope, Function1 body, int index, int count) {
        Intrinsics.checkNotNullParameter(scope, "$this$vforIndex");
        Widgets.view(scope, new DispatchCallback((page.ActionSheet) this.source, body));
    }
}
