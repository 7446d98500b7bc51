/*
 * Supplies the home page's modal parts by kind: 0 and 1 give the exclusion backdrop and panel
 * attrs, 2 the panel's content, 3 the privacy notice, 4 and 5 the city sheet and its backdrop, and
 * any other value the browse-only tap. The four attr kinds show or hide their part according to
 * CityViewModel's exclusion-panel or city-sheet flag, and each sets a 0.3 animation.
 */
package app.shop;

import events.ClickInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import views.TransitionAttr;
import widgets.RichTextScope;
import widgets.Widgets;

/**
 * Parts of the home page's modals: the transition attrs of the exclusion panel and the city sheet
 * and of their backdrops, the exclusion panel's content, the privacy notice and the browse-only tap.
 */
public final class ModalPartBuilder implements Function1 {
    public final int kind;
    public final CityViewModel viewModel;

    public ModalPartBuilder(CityViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    // kind selects which body runs
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                applyExclusionBackdropAttr((TransitionAttr) obj);
                return Unit.INSTANCE;
            case 1:
                applyExclusionPanelAttr((TransitionAttr) obj);
                return Unit.INSTANCE;
            case 2:
                buildExclusionPanel((views.DivView) obj);
                return Unit.INSTANCE;
            case 3:
                buildPrivacyNotice((RichTextScope) obj);
                return Unit.INSTANCE;
            case 4:
                applyCitySheetAttr((TransitionAttr) obj);
                return Unit.INSTANCE;
            case 5:
                applyCityBackdropAttr((TransitionAttr) obj);
                return Unit.INSTANCE;
            default:
                browseOnly((ClickInfo) obj);
                return Unit.INSTANCE;
        }
    }

    private void applyExclusionBackdropAttr(TransitionAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.visible(this.viewModel.isExclusionPanelVisible());
        // The backdrop's position is reset, unlike the panel's, which is set from the top below.
        attr.resetPosition();
        attr.animation = ui.Animations.of(0.3f);
    }

    private void applyCitySheetAttr(TransitionAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.visible(this.viewModel.isCitySheetVisible());
        // Unlike the backdrops, the sheet keeps its position.
        attr.animation = ui.Animations.of(0.3f);
    }

    private void applyCityBackdropAttr(TransitionAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.visible(this.viewModel.isCitySheetVisible());
        attr.resetPosition();
        attr.animation = ui.Animations.of(0.3f);
    }

    private void applyExclusionPanelAttr(TransitionAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.visible(this.viewModel.isExclusionPanelVisible());
        attr.animation = ui.Animations.of(0.3f);
        // The panel starts 30 below the status bar, so a status bar 24 high puts it at 54.
        attr.setPositionTop(attr.pagerData().statusBarHeight + 30.0f);
    }

    private void buildExclusionPanel(views.DivView view) {
        Intrinsics.checkNotNullParameter(view, "$this$View");
        // StyleBuilder 21 styles the panel; the waterfall list from ActionHandler kind 2 is added
        // before the view from kind 3.
        view.attr(new StyleBuilder(21));
        Widgets.waterfallList(view, new ActionHandler(this.viewModel, 2));
        Widgets.view(view, new ActionHandler(this.viewModel, 3));
    }

    private void buildPrivacyNotice(RichTextScope richText) {
        Intrinsics.checkNotNullParameter(richText, "$this$RichText");
        // The notice's attr is applied, then three spans are added in order: StyleBuilder 23,
        // ActionHandler kind 4, then StyleBuilder 24.
        richText.attr(new StyleBuilder(22));
        Widgets.span(richText, new StyleBuilder(23));
        Widgets.span(richText, new ActionHandler(this.viewModel, 4));
        Widgets.span(richText, new StyleBuilder(24));
    }

    private void browseOnly(ClickInfo event) {
        Intrinsics.checkNotNullParameter(event, "it");
        // Sets only the agreed flag at index 0, the same state that isPrivacyAgreed reads.
        this.viewModel.privacyAgreedDelegate.setValue(Boolean.TRUE, CityViewModel.propertyDelegates[0]);
    }
}
