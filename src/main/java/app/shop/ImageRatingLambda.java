package app.shop;

import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import pager.BridgeModule;
import ui.RootNode;
import views.ImageEvents;
import views.ImageView;

public final class ImageRatingLambda implements Function1 {
    public final float rating;
    public final ShopActivity viewModel;
    public final BridgeModule bridge;

    public ImageRatingLambda(float rating, ShopActivity viewModel, BridgeModule bridge) {
        this.rating = rating;
        this.viewModel = viewModel;
        this.bridge = bridge;
    }

    @Override
    public final Object invoke(Object obj) {
        RootNode image = (ImageView) obj;
        Intrinsics.checkNotNullParameter(image, "$this$Image");
        image.attr(new ListItemStyle(rating, viewModel));
        Event imageEvent = (ImageEvents) image.getViewEvent();
        Intrinsics.checkNotNullParameter(imageEvent, "$this$event");
        imageEvent.click(new CopyLinkLambda(bridge, viewModel, 1));
        return Unit.INSTANCE;
    }
}
