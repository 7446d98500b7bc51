/*
 * Per-item callback for a list loop that renders each city string as a text cell built by
 * ChoiceCellBuilder with the shared color and view model.
 */
package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import loop.ForEachView;
import ui.Color;
import widgets.Widgets;

public final class IndexedItemBinder implements Function4 {
    public final Color color;
    public final CityViewModel viewModel;

    public IndexedItemBinder(Color color, CityViewModel viewModel) {
        this.color = color;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object receiver, Object element, Object index, Object count) {
        // The index and count arguments must be Numbers or the casts throw; only the element, cast
        // to String, feeds the cell.
        ForEachView scope = (ForEachView) receiver;
        ((Number) index).intValue();
        ((Number) count).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$vforIndex");
        String city = (String) element;
        Widgets.text(scope, new ChoiceCellBuilder(color, city, viewModel));
        return Unit.INSTANCE;
    }
}
