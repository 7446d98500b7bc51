/*
 * Supplies most of the shop page's small builders and click handlers, chosen by kind, all reading
 * the current shop from the ShopActivity view model when invoked. Builder kinds pair with
 * attribute kinds: image 0 with 1, info text 3 with 8, address text 4 with 7, and show row 10 with
 * text 11 and attributes 12. Kind 9 styles the name text set up by CopyLinkLambda. Kind 5 builds
 * the back button, whose click, kind 2, closes the page. The default branch, reached with kind 13,
 * builds the map button, whose click, kind 6, opens the map page with the shop.
 */
package app.shop;

import org.json.JSONException;
import org.json.JSONObject;

import events.ClickInfo;
import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import modules.Module;
import modules.Router;
import ui.Color;
import ui.RootNode;
import views.DivEvent;
import views.DivView;
import views.ImageAttr;
import views.ImageView;
import views.TextAttr;
import views.TextView;
import widgets.Widgets;

public final class ShopSectionLambda implements Function1 {
    public final int kind;
    public final ShopActivity viewModel;

    public ShopSectionLambda(ShopActivity viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                RootNode image = (ImageView) obj;
                Intrinsics.checkNotNullParameter(image, "$this$Image");
                image.attr(new ShopSectionLambda(viewModel, 1));
                break;
            case 1:
                ImageAttr imageAttr = (ImageAttr) obj;
                Intrinsics.checkNotNullParameter(imageAttr, "$this$attr");
                // The image takes the full page width and half the page height; for a page 800
                // high, the image is 400 high.
                imageAttr.size(imageAttr.pagerData().pageViewWidth(), imageAttr.pagerData().pageViewHeight() / 2);
                imageAttr.src(viewModel.getShop().picture);
                break;
            case 2:
                Intrinsics.checkNotNullParameter((ClickInfo) obj, "it");
                // This is the same closePage call through KRRouterModule as the back button on the
                // shop-list map page.
                Module.callNative((Router) viewModel.acquireModule("KRRouterModule"), false, "closePage", null, null, false, 24);
                break;
            case 3:
                RootNode infoText = (TextView) obj;
                Intrinsics.checkNotNullParameter(infoText, "$this$Text");
                infoText.attr(new ShopSectionLambda(viewModel, 8));
                break;
            case 4:
                RootNode addressText = (TextView) obj;
                Intrinsics.checkNotNullParameter(addressText, "$this$Text");
                addressText.attr(new ShopSectionLambda(viewModel, 7));
                break;
            case 5:
                DivView backButton = (DivView) obj;
                Intrinsics.checkNotNullParameter(backButton, "$this$View");
                backButton.attr(new StyleBuilder(19));
                Widgets.image(backButton, new PrivacyBlock(1));
                Event backEvent = (DivEvent) backButton.getViewEvent();
                Intrinsics.checkNotNullParameter(backEvent, "$this$event");
                // The back button's icon reuses PrivacyBlock(1), the same image the map page's
                // back button uses.
                backEvent.click(new ShopSectionLambda(viewModel, 2));
                break;
            case 6:
                Intrinsics.checkNotNullParameter((ClickInfo) obj, "<unused var>");
                Router router = viewModel.router;
                // router is read before the params are built; if it was never set, the Kotlin
                // uninitialized-property exception is thrown and no page opens.
                if (router == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("router");
                    throw null;
                }
                JSONObject params = new JSONObject();
                try {
                    // The whole shop is sent in its toJson() form under the key shop in the page
                    // params.
                    params.put("shop", viewModel.getShop().toJson());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                router.openPage("map", params);
                break;
            case 7:
                TextAttr addressAttr = (TextAttr) obj;
                Intrinsics.checkNotNullParameter(addressAttr, "$this$attr");
                addressAttr.text(viewModel.getShop().address);
                TextAttr.fontSize(addressAttr, 14.0f);
                addressAttr.color(Color.BLACK.withAlpha(0.6f));
                break;
            case 8:
                TextAttr infoAttr = (TextAttr) obj;
                Intrinsics.checkNotNullParameter(infoAttr, "$this$attr");
                // For example, category "Noodles", city "Town" and price 30 give "Noodles  |  Town
                // |  ¥30/人", with two spaces on each side of every bar.
                infoAttr.text(viewModel.getShop().category + "  |  " + viewModel.getShop().city + "  |  ¥" + viewModel.getShop().price + "/人");
                TextAttr.fontSize(infoAttr, 14.0f);
                infoAttr.color(Color.BLACK.withAlpha(0.6f));
                break;
            case 9:
                TextAttr nameAttr = (TextAttr) obj;
                Intrinsics.checkNotNullParameter(nameAttr, "$this$attr");
                // Kind 9 is attached by CopyLinkLambda kind 0, so this is the name text that
                // copies on click.
                nameAttr.text(viewModel.getShop().name);
                TextAttr.fontSize(nameAttr, 20.0f);
                nameAttr.color(Color.BLACK.withAlpha(0.8f));
                nameAttr.setMargin(Float.NaN, Float.NaN, 18.0f, Float.NaN);
                break;
            case 10:
                DivView showRow = (DivView) obj;
                Intrinsics.checkNotNullParameter(showRow, "$this$View");
                showRow.attr(new StyleBuilder(16));
                Widgets.text(showRow, new ShopSectionLambda(viewModel, 11));
                break;
            case 11:
                RootNode showText = (TextView) obj;
                Intrinsics.checkNotNullParameter(showText, "$this$Text");
                showText.attr(new ShopSectionLambda(viewModel, 12));
                break;
            case 12:
                TextAttr showAttr = (TextAttr) obj;
                Intrinsics.checkNotNullParameter(showAttr, "$this$attr");
                // Show and episode are joined by two spaces and followed by one trailing space;
                // numberOfLines 1 keeps the text to a single line.
                showAttr.text(viewModel.getShop().show + "  " + viewModel.getShop().episode + " ");
                TextAttr.fontSize(showAttr, 14.0f);
                showAttr.setProp(1, "numberOfLines");
                showAttr.color(Color.BLACK.withAlpha(0.6f));
                break;
            default:
                DivView mapButton = (DivView) obj;
                Intrinsics.checkNotNullParameter(mapButton, "$this$View");
                // Shares StyleBuilder(1) with the phone button from PhoneCallLambda, so the two
                // bottom-bar buttons get the same container style.
                mapButton.attr(new StyleBuilder(1));
                Widgets.image(mapButton, new StyleBuilder(2));
                Widgets.text(mapButton, new StyleBuilder(3));
                Event mapEvent = (DivEvent) mapButton.getViewEvent();
                Intrinsics.checkNotNullParameter(mapEvent, "$this$event");
                mapEvent.click(new ShopSectionLambda(viewModel, 6));
                break;
        }
        return Unit.INSTANCE;
    }
}
