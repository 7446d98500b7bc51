/*
 * Builds the home page view tree. Each invoke call receives the receiver of one nested builder
 * block, casts it to the type its kind expects, and applies attributes. It then creates more
 * ShopLayoutAction, ShopViewBuilder, ShopStyleAttr, ActionHandler and ValueProvider instances,
 * which the widget library runs later for the children. Kind 0 builds the root: a row (kinds 1, 3,
 * 5), a waterfall list, and a conditional modal (kinds 2, 4). Kind 5 adds a second conditional
 * modal (kind 6, then the default branch). The colors and view model are only passed down
 * unchanged.
 */
package app.shop;

import directives.Directives;
import directives.VifScope;
import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ui.Color;
import ui.ViewContainer;
import views.DivEvent;
import views.DivView;
import views.ModalView;
import views.TransitionType;
import widgets.Widgets;

// Builder lambdas of the home page layout; kind selects which one runs.
public final class ShopLayoutAction implements Function1 {
    /**
     * Any value other than 0 to 6 runs the default branch, which casts arg to ModalView.
     */
    public final int kind;
    /**
     * Handed to ShopViewBuilder kinds 0, 1 and 11, the row icons and the fade layers.
     */
    public final Color backgroundColor;
    public final CityViewModel state;
    /**
     * Handed to ShopViewBuilder kinds 2, 5 and 12, the content panels and the city text.
     */
    public final Color textColor;

    /**
     * Takes text color first. The other constructor takes the same values in another order, and
     * both assign by name, so nested builders made with either keep each color in its role.
     */
    public ShopLayoutAction(Color textColor, CityViewModel state, Color backgroundColor, int kind) {
        this.kind = kind;
        this.textColor = textColor;
        this.state = state;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each case casts arg to the receiver of its block, so a kind paired with the wrong
        // receiver fails with ClassCastException, and a null arg fails in checkNotNullParameter.
        switch (kind) {
            case 0:
                {
                    ViewContainer container = (ViewContainer) arg;
                    Intrinsics.checkNotNullParameter(container, "<this>");
                    container.attr(StyleSetter.homePageStyle);
                    Widgets.view(container, new ShopLayoutAction(textColor, state, backgroundColor, 1));
                    Widgets.waterfallList(container, new ActionHandler(state, 9));
                    // The kind 2 modal exists only while the condition from ValueProvider(state,
                    // 1) holds.
                    Directives.vif(container, new ValueProvider(state, 1),
                            new ShopLayoutAction(state, backgroundColor, textColor, 2));
                    break;
                }
            case 1:
                {
                    DivView view = (DivView) arg;
                    Intrinsics.checkNotNullParameter(view, "$this$View");
                    view.attr(new ShopStyleAttr(0));
                    Widgets.view(view, new ShopLayoutAction(textColor, state, backgroundColor, 3));
                    // With backgroundColor, ShopViewBuilder kind 0 passes that color down its
                    // modal chain (kinds 3, 6, 7, 10).
                    Widgets.view(view, new ShopViewBuilder(state, backgroundColor, 0));
                    break;
                }
            case 2:
                {
                    VifScope scope = (VifScope) arg;
                    Intrinsics.checkNotNullParameter(scope, "$this$vif");
                    // Passes false where ShopViewBuilder kind 3 passes true.
                    Widgets.modal(scope, false, new ShopLayoutAction(state, backgroundColor, textColor, 4));
                    break;
                }
            case 3:
                {
                    DivView view = (DivView) arg;
                    Intrinsics.checkNotNullParameter(view, "$this$View");
                    view.attr(new ShopStyleAttr(3));
                    Widgets.image(view, new ShopStyleAttr(4));
                    Widgets.view(view, new ShopLayoutAction(textColor, state, backgroundColor, 5));
                    break;
                }
            case 4:
                {
                    ModalView modal = (ModalView) arg;
                    Intrinsics.checkNotNullParameter(modal, "$this$Modal");
                    modal.attr(new ShopStyleAttr(2));
                    // The fade layer gets backgroundColor and the content gets textColor; the fade
                    // is added first, so it precedes the content in child order.
                    ShopViewBuilder fadeBuilder = new ShopViewBuilder(state, backgroundColor, 1);
                    Widgets.transitionView(modal, TransitionType.FADE_IN_OUT, fadeBuilder);
                    ShopViewBuilder contentBuilder = new ShopViewBuilder(state, textColor, 2);
                    Widgets.transitionView(modal, TransitionType.DIRECTION_FROM_CENTER, contentBuilder);
                    break;
                }
            case 5:
                {
                    DivView view = (DivView) arg;
                    Intrinsics.checkNotNullParameter(view, "$this$View");
                    view.attr(new ShopStyleAttr(9));
                    // ShopViewBuilder kind 5 hands textColor to kind 9, which shows
                    // state.getCity() in that color.
                    Widgets.text(view, new ShopViewBuilder(textColor, state, 5));
                    Event event = (DivEvent) view.getViewEvent();
                    Intrinsics.checkNotNullParameter(event, "$this$event");
                    event.click(new ActionHandler(state, 28));
                    // A second conditional modal, built while ValueProvider(state, 5) holds.
                    Directives.vif(view, new ValueProvider(state, 5),
                            new ShopLayoutAction(state, backgroundColor, textColor, 6));
                    break;
                }
            case 6:
                {
                    VifScope scope = (VifScope) arg;
                    Intrinsics.checkNotNullParameter(scope, "$this$vif");
                    Widgets.modal(scope, false, new ShopLayoutAction(state, backgroundColor, textColor, 7));
                    break;
                }
            default:
                {
                    ModalView modal = (ModalView) arg;
                    Intrinsics.checkNotNullParameter(modal, "$this$Modal");
                    modal.attr(new ShopStyleAttr(20));
                    ShopViewBuilder fadeBuilder = new ShopViewBuilder(state, backgroundColor, 11);
                    Widgets.transitionView(modal, TransitionType.FADE_IN_OUT, fadeBuilder);
                    ShopViewBuilder contentBuilder = new ShopViewBuilder(state, textColor, 12);
                    Widgets.transitionView(modal, TransitionType.DIRECTION_FROM_BOTTOM, contentBuilder);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public ShopLayoutAction(CityViewModel state, Color backgroundColor, Color textColor, int kind) {
        this.kind = kind;
        this.state = state;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
}
