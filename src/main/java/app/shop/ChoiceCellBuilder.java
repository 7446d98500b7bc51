/*
 * Builds the picker cells, chosen by kind: 0 builds a show's round icon, 1 a whole show cell, and
 * any other value a city label. A show cell nests a kind-0 builder for its icon beside the name,
 * and its tap toggles the show through ChoiceAction kind 2. A city label's tap selects the city
 * through ChoiceAction's kind-0 constructor.
 */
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

/**
 * The pickers' cells: a show of the exclusion panel (icon and name; data is the show's JSON) and a
 * city of the city sheet (a label; data is its text colour).
 */
public final class ChoiceCellBuilder implements Function1 {
    /**
     * Holds a show's JSONObject when built by the first constructor and a Color when built by the
     * second; each kind casts it to what it needs.
     */
    public final Object data;
    public final String name;
    public final int kind;
    public final CityViewModel viewModel;

    public ChoiceCellBuilder(CityViewModel cityViewModel, String name, JSONObject item, int kind) {
        this.kind = kind;
        this.viewModel = cityViewModel;
        this.name = name;
        this.data = item;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                buildShowIcon((DivView) obj);
                return Unit.INSTANCE;
            case 1:
                buildShowCell((DivView) obj);
                return Unit.INSTANCE;
            default:
                buildCityLabel((TextView) obj);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a city label (kind 2), whose data is the label colour.
     */
    public ChoiceCellBuilder(Color color, String name, CityViewModel cityViewModel) {
        this.kind = 2;
        this.data = color;
        this.name = name;
        this.viewModel = cityViewModel;
    }

    private void buildShowIcon(DivView view) {
        Intrinsics.checkNotNullParameter(view, "$this$View");
        view.attr(new ChoiceAction(this.viewModel, this.name, 1));
        // The icon's circle attr comes from ChoiceAction kind 1, which reads the excluded list to
        // pick its background.
        Widgets.image(view, new ImageBuilder((JSONObject) this.data, 1));
    }

    private void buildShowCell(DivView view) {
        Intrinsics.checkNotNullParameter(view, "$this$View");
        view.attr(StyleSetter.centeredStyle);
        Widgets.view(view, new ChoiceCellBuilder(this.viewModel, this.name, (JSONObject) this.data, 0));
        Widgets.text(view, new TextBuilder(this.name, 1));
        Event event = (views.DivEvent) view.getViewEvent();
        Intrinsics.checkNotNullParameter(event, "$this$event");
        event.click(new ChoiceAction(this.viewModel, this.name, 2));
    }

    private void buildCityLabel(TextView text) {
        Intrinsics.checkNotNullParameter(text, "$this$Text");
        // The label's attrs come from a DispatchCallback built from kind 2, the colour and the
        // city name.
        text.attr(new DispatchCallback(2, (Color) this.data, this.name));
        Event event = text.getViewEvent();
        Intrinsics.checkNotNullParameter(event, "$this$event");
        event.click(new ChoiceAction(this.name, this.viewModel));
    }
}
