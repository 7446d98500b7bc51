/*
 * Builds the scrollable part of the shop page, chosen by kind. Kind 1 falls to the default branch
 * and fills the scroller with the top image and the header view of kind 0. Kind 0 stacks the
 * tappable name, the info line, the address, the platform row of kind 2, the cover image and the
 * tagged content. Kind 2 shows the platform icon when one is known, then the show row. The
 * platform, aspect ratio and tag are carried unchanged into each nested instance.
 */
package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import pager.BridgeModule;
import views.DivView;
import widgets.ScrollerScope;
import widgets.Widgets;

public final class ShopHeaderLambda implements Function1 {
    public final int kind;
    public final ShopActivity viewModel;
    public final BridgeModule bridge;
    public final String platform;
    public final float aspectRatio;
    public final String tag;

    public ShopHeaderLambda(ShopActivity viewModel, BridgeModule bridge, String platform, float aspectRatio, String tag, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.bridge = bridge;
        this.platform = platform;
        this.aspectRatio = aspectRatio;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                DivView view = (DivView) obj;
                Intrinsics.checkNotNullParameter(view, "$this$View");
                view.attr(new StyleBuilder(33));
                Widgets.text(view, new CopyLinkLambda(viewModel, bridge));
                Widgets.text(view, new ShopSectionLambda(viewModel, 3));
                Widgets.view(view, new StyleBuilder(30));
                Widgets.text(view, new ShopSectionLambda(viewModel, 4));
                Widgets.view(view, new StyleBuilder(31));
                Widgets.view(view, new ShopHeaderLambda(viewModel, bridge, platform, aspectRatio, tag, 2));
                Widgets.image(view, new CoverImageLambda(aspectRatio, viewModel, bridge));
                Widgets.view(view, new ContentBuilder(tag, 0));
                break;
            case 2:
                // the platform row: the platform's icon (none for an unknown platform) and the show
                DivView platformRow = (DivView) obj;
                Intrinsics.checkNotNullParameter(platformRow, "$this$View");
                platformRow.attr(new StyleBuilder(13));
                // platform must be non-null; an empty string omits the icon but still adds the
                // show row.
                if (!platform.isEmpty()) {
                    Widgets.image(platformRow, new ContentBuilder(platform, 1));
                }
                Widgets.view(platformRow, new ShopSectionLambda(viewModel, 10));
                break;
            default:
                ScrollerScope scroller = (ScrollerScope) obj;
                Intrinsics.checkNotNullParameter(scroller, "$this$Scroller");
                // The shared fillStyle is applied before the children are added; the top image
                // from ShopSectionLambda kind 0 is half the page high.
                scroller.attr(StyleSetter.fillStyle);
                Widgets.image(scroller, new ShopSectionLambda(viewModel, 0));
                Widgets.view(scroller, new ShopHeaderLambda(viewModel, bridge, platform, aspectRatio, tag, 0));
                break;
        }
        return Unit.INSTANCE;
    }
}
