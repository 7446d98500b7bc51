package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import loop.ForEachView;
import ui.Color;
import widgets.Widgets;

public final class IndexedItemBinder implements Function4 {
    public final Color style;
    public final CityViewModel viewModel;

    public IndexedItemBinder(Color style, CityViewModel viewModel) {
        this.style = style;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object receiver, Object element, Object index, Object count) {
        ForEachView scope = (ForEachView) receiver;
        ((Number) index).intValue();
        ((Number) count).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$vforIndex");
        String item = (String) element;
        Widgets.text(scope, new ChoiceCellBuilder(style, item, viewModel));
        return Unit.INSTANCE;
    }
}
