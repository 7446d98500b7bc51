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
    public final String shopName;
    public final float rating;
    public final String address;
    public final String[] phones;

    public ShopContentLambda(ShopActivity viewModel, BridgeModule bridge, String shopName, float rating, String address, String[] phones) {
        this.viewModel = viewModel;
        this.bridge = bridge;
        this.shopName = shopName;
        this.rating = rating;
        this.address = address;
        this.phones = phones;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewContainer container = (ViewContainer) obj;
        Intrinsics.checkNotNullParameter(container, "<this>");
        
        ShopHeaderLambda headerCallback = new ShopHeaderLambda(viewModel, bridge, shopName, rating, address, 1);
        container.addChild(new ScrollerScope(), headerCallback);
        Widgets.view(container, new ShopSectionLambda(viewModel, 5));
        
        // Phone calling button
        PhoneCallLambda phoneDispatch = new PhoneCallLambda(phones, bridge, viewModel, 1);
        Widgets.view(container, phoneDispatch);
        PhoneCallLambda phoneButtonCallback = new PhoneCallLambda(viewModel, phones, bridge);
        container.addChild(new ActionSheet(), phoneButtonCallback);

        return Unit.INSTANCE;
    }
}
