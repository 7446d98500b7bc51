/*
 * Configures a shop page's cover image: its attrs come from CoverImageStyle with the given aspect
 * ratio, and a tap runs CopyLinkLambda kind 1 with the bridge module and the page.
 */
package app.shop;

import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import pager.BridgeModule;
import ui.RootNode;
import views.ImageEvents;
import views.ImageView;

public final class CoverImageLambda implements Function1 {
    public final float aspectRatio;
    public final ShopActivity viewModel;
    public final BridgeModule bridge;

    public CoverImageLambda(float aspectRatio, ShopActivity viewModel, BridgeModule bridge) {
        this.aspectRatio = aspectRatio;
        this.viewModel = viewModel;
        this.bridge = bridge;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be the ImageView being built; a null one fails the parameter check.
        RootNode image = (ImageView) obj;
        Intrinsics.checkNotNullParameter(image, "$this$Image");
        image.attr(new CoverImageStyle(aspectRatio, viewModel));
        Event imageEvent = (ImageEvents) image.getViewEvent();
        Intrinsics.checkNotNullParameter(imageEvent, "$this$event");
        imageEvent.click(new CopyLinkLambda(bridge, viewModel, 1));
        return Unit.INSTANCE;
    }
}
