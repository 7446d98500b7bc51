/*
 * Builds the nested views of the home page's modals and the city text, one builder block per kind,
 * each casting arg to the view, scope or attribute type its block receives. Builders chain by
 * creating new ShopViewBuilder instances with other kinds. Attributes and click actions come from
 * ShopStyleAttr, StyleHandler, ActionHandler, ModalPartBuilder and ValueProvider instances built
 * with the view model. The single color field is whatever the caller passed. ShopLayoutAction
 * passes backgroundColor to kinds 0, 1 and 11 and textColor to kinds 2, 5 and 12, and each chain
 * passes it on unchanged.
 */
package app.shop;

import directives.Directives;
import directives.VifScope;
import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ui.Color;
import ui.RootNode;
import views.BlurView;
import views.DivEvent;
import views.DivView;
import views.ModalView;
import views.TextAttr;
import views.TextView;
import views.TransitionEvent;
import views.TransitionType;
import views.TransitionView;
import views.WaterfallListNode;
import widgets.ButtonEvent;
import widgets.ButtonView;
import widgets.Widgets;

// View builders of the home page; kind selects which one runs.
public final class ShopViewBuilder implements Function1 {
    /**
     * 15 and any value outside 0 to 14 run the default branch, the item list.
     */
    public final int kind;
    /**
     * Background or text color depending on the caller; it reaches StyleHandler, the city text and
     * the list item binder.
     */
    public final Color color;
    public final CityViewModel state;

    /**
     * Takes color before state. The other constructor reverses them, and both assign by name, so
     * chains may use either.
     */
    public ShopViewBuilder(Color color, CityViewModel state, int kind) {
        this.kind = kind;
        this.color = color;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                {
                    DivView view = (DivView) arg;
                    Intrinsics.checkNotNullParameter(view, "$this$View");
                    view.attr(new ShopStyleAttr(8));
                    Widgets.image(view, new ActionHandler(state, 14));
                    // The modal chain (kinds 3, 6, 7, 10) is built only while ValueProvider(state,
                    // 3) holds, and sits between the two images in child order.
                    Directives.vif(view, new ValueProvider(state, 3), new ShopViewBuilder(state, color, 3));
                    Widgets.image(view, new ActionHandler(state, 15));
                    break;
                }
            case 1:
                {
                    TransitionView transitionView = (TransitionView) arg;
                    Intrinsics.checkNotNullParameter(transitionView, "$this$TransitionView");
                    // Kind 1 is the fade layer of ShopLayoutAction kind 4's modal. Its attributes
                    // come from ActionHandler(state, 21), and its child view is styled by
                    // StyleHandler with this color.
                    transitionView.attr(new ActionHandler(state, 21));
                    Widgets.view(transitionView, new StyleHandler(color, 2));
                    Event event = (TransitionEvent) transitionView.getViewEvent();
                    Intrinsics.checkNotNullParameter(event, "$this$event");
                    // ShopStyleAttr(15) only checks its argument, so a click on this layer runs no
                    // action.
                    event.click(new ShopStyleAttr(15));
                    break;
                }
            case 2:
                {
                    TransitionView transitionView = (TransitionView) arg;
                    Intrinsics.checkNotNullParameter(transitionView, "$this$TransitionView");
                    transitionView.attr(new ActionHandler(state, 16));
                    Widgets.view(transitionView, new ShopViewBuilder(state, color, 4));
                    break;
                }
            case 3:
                {
                    VifScope scope = (VifScope) arg;
                    Intrinsics.checkNotNullParameter(scope, "$this$vif");
                    // Passes true to Widgets.modal, where ShopLayoutAction kinds 2 and 6 pass
                    // false.
                    Widgets.modal(scope, true, new ShopViewBuilder(state, color, 6));
                    break;
                }
            case 4:
                {
                    DivView view = (DivView) arg;
                    Intrinsics.checkNotNullParameter(view, "$this$View");
                    view.attr(new ShopStyleAttr(16));
                    ShopStyleAttr blurInit = new ShopStyleAttr(17);
                    // The BlurView is added before the other children, with ShopStyleAttr(17) as
                    // its init block, which applies kind 18's resetPosition.
                    view.addChild(new BlurView(), blurInit);
                    // Next come a view from ActionHandler(state, 26), then a button from
                    // ActionHandler(state, 27), then the kind 8 button whose click runs
                    // ModalPartBuilder(state, 6).
                    Widgets.view(view, new ActionHandler(state, 26));
                    Widgets.button(view, new ActionHandler(state, 27));
                    Widgets.button(view, new ShopViewBuilder(color, state, 8));
                    break;
                }
            case 5:
                {
                    TextView textView = (TextView) arg;
                    Intrinsics.checkNotNullParameter(textView, "$this$Text");
                    textView.attr(new ShopViewBuilder(color, state, 9));
                    break;
                }
            case 6:
                {
                    ModalView modal = (ModalView) arg;
                    Intrinsics.checkNotNullParameter(modal, "$this$Modal");
                    modal.attr(new ShopStyleAttr(14));
                    ShopViewBuilder fadeBuilder = new ShopViewBuilder(state, color, 7);
                    Widgets.transitionView(modal, TransitionType.FADE_IN_OUT, fadeBuilder);
                    ActionHandler contentBuilder = new ActionHandler(state, 22);
                    // The content uses TransitionType.NONE, while its fade layer from kind 7 uses
                    // FADE_IN_OUT.
                    Widgets.transitionView(modal, TransitionType.NONE, contentBuilder);
                    break;
                }
            case 7:
                {
                    TransitionView transitionView = (TransitionView) arg;
                    Intrinsics.checkNotNullParameter(transitionView, "$this$TransitionView");
                    transitionView.attr(new ModalPartBuilder(state, 0));
                    Widgets.view(transitionView, new ShopViewBuilder(color, state, 10));
                    break;
                }
            case 8:
                {
                    ButtonView button = (ButtonView) arg;
                    Intrinsics.checkNotNullParameter(button, "$this$Button");
                    button.attr(new StyleHandler(color, 4));
                    Event event = (ButtonEvent) button.getViewEvent();
                    Intrinsics.checkNotNullParameter(event, "$this$event");
                    event.click(new ModalPartBuilder(state, 6));
                    break;
                }
            case 9:
                {
                    TextAttr text = (TextAttr) arg;
                    Intrinsics.checkNotNullParameter(text, "$this$attr");
                    TextAttr.fontSize(text, 16.0F);
                    text.color(color);
                    // Shows the view model's city at size 16 in the given color; the city is read
                    // when this attribute block runs.
                    text.text(state.getCity());
                    break;
                }
            case 10:
                {
                    // Kind 10 ends the chain from kind 0, so its StyleHandler gets
                    // backgroundColor; its click runs ActionHandler(state, 8).
                    RootNode view = (DivView) arg;
                    Intrinsics.checkNotNullParameter(view, "$this$View");
                    view.attr(new StyleHandler(color, 0));
                    Event event = (DivEvent) view.getViewEvent();
                    Intrinsics.checkNotNullParameter(event, "$this$event");
                    event.click(new ActionHandler(state, 8));
                    break;
                }
            case 11:
                {
                    TransitionView transitionView = (TransitionView) arg;
                    Intrinsics.checkNotNullParameter(transitionView, "$this$TransitionView");
                    // Kind 11 is the fade layer of ShopLayoutAction's default modal. Kind 12 is
                    // its content, a card (kind 13) holding the list built by the default branch.
                    transitionView.attr(new ModalPartBuilder(state, 5));
                    Widgets.view(transitionView, new ShopViewBuilder(color, state, 14));
                    break;
                }
            case 12:
                {
                    TransitionView transitionView = (TransitionView) arg;
                    Intrinsics.checkNotNullParameter(transitionView, "$this$TransitionView");
                    transitionView.attr(new ModalPartBuilder(state, 4));
                    Widgets.view(transitionView, new ShopViewBuilder(state, color, 13));
                    break;
                }
            case 13:
                {
                    DivView view = (DivView) arg;
                    Intrinsics.checkNotNullParameter(view, "$this$View");
                    view.attr(new ShopStyleAttr(21));
                    Widgets.waterfallList(view, new ShopViewBuilder(state, color, 15));
                    break;
                }
            case 14:
                {
                    RootNode view = (DivView) arg;
                    Intrinsics.checkNotNullParameter(view, "$this$View");
                    view.attr(new StyleHandler(color, 1));
                    Event event = (DivEvent) view.getViewEvent();
                    Intrinsics.checkNotNullParameter(event, "$this$event");
                    event.click(new ActionHandler(state, 5));
                    break;
                }
            default:
                {
                    WaterfallListNode list = (WaterfallListNode) arg;
                    Intrinsics.checkNotNullParameter(list, "$this$WaterfallList");
                    list.attr(new StyleBuilder(26));
                    Directives.vforIndex(list, new ValueProvider(state, 0), new IndexedItemBinder(color, state));
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public ShopViewBuilder(CityViewModel state, Color color, int kind) {
        this.kind = kind;
        this.state = state;
        this.color = color;
    }
}
