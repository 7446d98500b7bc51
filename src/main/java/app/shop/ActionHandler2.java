package app.shop;

import events.ClickInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import reactive.StateDelegate;
import views.TransitionAttr;
import widgets.RichTextScope;
import widgets.Widgets;

public final class ActionHandler2 implements Function1 {
    public final int kind;
    public final CityViewModel viewModel;

    public ActionHandler2(CityViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    // kind selects which of the merged lambda bodies runs
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                applyPrimaryFullAttr((TransitionAttr) obj);
                return Unit.INSTANCE;
            case 1:
                applyPrimaryOffsetAttr((TransitionAttr) obj);
                return Unit.INSTANCE;
            case 2:
                buildView((views.DivView) obj);
                return Unit.INSTANCE;
            case 3:
                buildRichText((RichTextScope) obj);
                return Unit.INSTANCE;
            case 4:
                applySecondaryAttr((TransitionAttr) obj);
                return Unit.INSTANCE;
            case 5:
                applySecondaryFullAttr((TransitionAttr) obj);
                return Unit.INSTANCE;
            default:
                onClick((ClickInfo) obj);
                return Unit.INSTANCE;
        }
    }

    private void applyPrimaryFullAttr(TransitionAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.visible(this.viewModel.isExclusionPanelVisible());
        attr.resetPosition();
        attr.animation = ui.Animations.of(0.3f);
    }

    private void applySecondaryAttr(TransitionAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.visible(this.viewModel.isCitySheetVisible());
        attr.animation = ui.Animations.of(0.3f);
    }

    private void applySecondaryFullAttr(TransitionAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.visible(this.viewModel.isCitySheetVisible());
        attr.resetPosition();
        attr.animation = ui.Animations.of(0.3f);
    }

    private void applyPrimaryOffsetAttr(TransitionAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.visible(this.viewModel.isExclusionPanelVisible());
        attr.animation = ui.Animations.of(0.3f);
        attr.setPositionTop(attr.pagerData().statusBarHeight + 30.0f);
    }

    private void buildView(views.DivView view) {
        Intrinsics.checkNotNullParameter(view, "$this$View");
        view.attr(new StyleBuilder(21));
        Widgets.waterfallList(view, new ActionHandler(this.viewModel, 2));
        Widgets.view(view, new ActionHandler(this.viewModel, 3));
    }

    private void buildRichText(RichTextScope richText) {
        Intrinsics.checkNotNullParameter(richText, "$this$RichText");
        richText.attr(new StyleBuilder(22));
        Widgets.span(richText, new StyleBuilder(23));
        Widgets.span(richText, new ActionHandler(this.viewModel, 4));
        Widgets.span(richText, new StyleBuilder(24));
    }

    private void onClick(ClickInfo event) {
        Intrinsics.checkNotNullParameter(event, "it");
        StateDelegate dialogShown = this.viewModel.privacyAgreedDelegate;
        KProperty[] properties = CityViewModel.propertyDelegates;
        dialogShown.setValue(Boolean.TRUE, properties[0]);
    }
}
