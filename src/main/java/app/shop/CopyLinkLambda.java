/*
 * Builds the tappable shop-name text on the shop page and handles taps that act on the current
 * shop through the bridge module. One class serves several callbacks, picked by kind. Kind 0
 * styles the name text and registers a kind-2 instance as its click handler. Kind 2 copies the
 * shop name to the pasteboard and shows a toast, and kind 1 asks the native side to open the shop
 * link. Every branch reads the shop from the view model when it runs, so a click acts on the shop
 * current at that moment.
 */
package app.shop;

import org.json.JSONException;
import org.json.JSONObject;

import events.ClickInfo;
import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import pager.BridgeModule;
import ui.RootNode;
import views.TextView;

public final class CopyLinkLambda implements Function1 {
    public final int kind;
    public final ShopActivity viewModel;
    public final BridgeModule bridge;

    /**
     * The two-argument form always yields kind 0, the text builder.
     */
    public CopyLinkLambda(ShopActivity viewModel, BridgeModule bridge) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.bridge = bridge;
    }

    public CopyLinkLambda(BridgeModule bridge, ShopActivity viewModel, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                RootNode nameText = (TextView) obj;
                Intrinsics.checkNotNullParameter(nameText, "$this$Text");
                nameText.attr(new ShopSectionLambda(viewModel, 9));
                Event nameEvent = (Event) nameText.getViewEvent();
                Intrinsics.checkNotNullParameter(nameEvent, "$this$event");
                nameEvent.click(new CopyLinkLambda(bridge, viewModel, 2));
                break;
            case 1:
                Intrinsics.checkNotNullParameter((ClickInfo) obj, "<unused var>");
                // If the shop has no link, checkNotNullParameter below throws before any bridge
                // call is made.
                String link = viewModel.getShop().link;
                Intrinsics.checkNotNullParameter(link, "url");
                JSONObject urlParams = new JSONObject();
                try {
                    urlParams.put("url", link);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                bridge.call("openUrl", urlParams);
                break;
            default:
                Intrinsics.checkNotNullParameter((ClickInfo) obj, "<unused var>");
                String name = viewModel.getShop().name;
                JSONObject copyParams = new JSONObject();
                try {
                    copyParams.put("content", name);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                bridge.call("copyToPasteboard", copyParams);
                // The toast text is the shop name followed by a fixed suffix.
                bridge.toast(viewModel.getShop().name.concat(" 已复制"));
                break;
        }
        return Unit.INSTANCE;
    }
}
