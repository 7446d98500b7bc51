/*
 * Assembles the root of the shop detail page from the other builders. It first adds a scroller
 * whose content comes from ShopHeaderLambda kind 1, the scroller branch. It then adds the back
 * button from ShopSectionLambda kind 5, the bottom bar from PhoneCallLambda kind 1 and, last, the
 * dial action sheet.
 */
package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import page.ActionSheet;
import pager.BridgeModule;
import ui.ViewContainer;
import widgets.ScrollerScope;
import widgets.Widgets;

public final class ShopContentLambda implements Function1 {
    public final ShopActivity viewModel;
    public final BridgeModule bridge;
    public final String platform;
    public final float aspectRatio;
    public final String tag;
    public final String[] phones;

    public ShopContentLambda(ShopActivity viewModel, BridgeModule bridge, String platform, float aspectRatio, String tag, String[] phones) {
        this.viewModel = viewModel;
        this.bridge = bridge;
        this.platform = platform;
        this.aspectRatio = aspectRatio;
        this.tag = tag;
        this.phones = phones;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewContainer container = (ViewContainer) obj;
        Intrinsics.checkNotNullParameter(container, "<this>");
        
        ShopHeaderLambda scrollerContent = new ShopHeaderLambda(viewModel, bridge, platform, aspectRatio, tag, 1);
        container.addChild(new ScrollerScope(), scrollerContent);
        Widgets.view(container, new ShopSectionLambda(viewModel, 5));
        
        // Bottom bar and dial sheet
        PhoneCallLambda bottomBar = new PhoneCallLambda(phones, bridge, viewModel, 1);
        Widgets.view(container, bottomBar);
        // This constructor gives kind 3, the sheet builder. Bar and sheet get the same phones
        // array, so the button's count check and the sheet items agree.
        PhoneCallLambda dialSheet = new PhoneCallLambda(viewModel, phones, bridge);
        container.addChild(new ActionSheet(), dialSheet);

        return Unit.INSTANCE;
    }
}
