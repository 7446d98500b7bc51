package app.shop;

import org.json.JSONObject;

import events.Event;
import jalderel.render.event.DispatchCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ui.Color;
import views.DivView;
import views.TextView;
import widgets.Widgets;

public final class CityRowBuilder implements Function1 {
    public final Object data;
    public final String name;
    public final int kind;
    public final CityViewModel viewModel;

    public CityRowBuilder(CityViewModel cityViewModel, String name, JSONObject item, int i) {
        this.kind = i;
        this.viewModel = cityViewModel;
        this.name = name;
        this.data = item;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                buildIcon((DivView) obj);
                return Unit.INSTANCE;
            case 1:
                buildRow((DivView) obj);
                return Unit.INSTANCE;
            default:
                buildLabel((TextView) obj);
                return Unit.INSTANCE;
        }
    }

    public CityRowBuilder(Color span, String name, CityViewModel cityViewModel) {
        this.kind = 2;
        this.data = span;
        this.name = name;
        this.viewModel = cityViewModel;
    }

    private void buildIcon(DivView view) {
        Intrinsics.checkNotNullParameter(view, "$this$View");
        view.attr(new CityToggle(this.viewModel, this.name, 1));
        Widgets.image(view, new ImageBuilder((JSONObject) this.data, 1));
    }

    private void buildRow(DivView view) {
        Intrinsics.checkNotNullParameter(view, "$this$View");
        view.attr(StyleSetter.centeredStyle);
        Widgets.view(view, new CityRowBuilder(this.viewModel, this.name, (JSONObject) this.data, 0));
        Widgets.text(view, new TextBuilder(this.name, 1));
        Event event = (views.DivEvent) view.getViewEvent();
        Intrinsics.checkNotNullParameter(event, "$this$event");
        event.click(new CityToggle(this.viewModel, this.name, 2));
    }

    private void buildLabel(TextView text) {
        Intrinsics.checkNotNullParameter(text, "$this$Text");
        text.attr(new DispatchCallback(2, (Color) this.data, this.name));
        Event event = text.getViewEvent();
        Intrinsics.checkNotNullParameter(event, "$this$event");
        event.click(new CityToggle(this.name, this.viewModel));
    }
}
