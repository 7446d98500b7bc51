/*
 * Supplies the builders and handlers for the shop-list map page, chosen by kind, all reading and
 * writing the ShopListPage view model. Kind 0 sizes the map to the full page and passes it the
 * shops as a JSON marker array plus the current center. Kind 12 builds the shop card with name
 * text (3 then 6), city-plus-address text (4 then 7) and a navigation button (5). Kind 9 opens the
 * navigation sheet that kind 2 configures, kind 11 builds the back button and kind 1 closes the
 * page. Kind 8 takes a JSON params object and selects the shop at its index.
 */
package app.shop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import app.map.MapAttr;
import app.map.MapView;
import events.ClickInfo;
import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import modules.Module;
import modules.Router;
import page.ActionSheetAttr;
import ui.Color;
import ui.RootNode;
import ui.ViewNode;
import views.DivEvent;
import views.DivView;
import views.TextAttr;
import views.TextView;
import widgets.ButtonEvent;
import widgets.ButtonView;
import widgets.Widgets;

public final class MarkersLambda implements Function1 {

    public final int kind;
    public final ShopListPage viewModel;

    public MarkersLambda(ShopListPage viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                // Marker objects are built first and serialized afterwards. A JSONException while
                // filling one marker propagates as IllegalStateException, while a failure during
                // serialization only falls back to the empty array.
                ViewNode attr = (MapAttr) o;
                Intrinsics.checkNotNullParameter(attr, "$this$attr");
                attr.size(attr.pagerData().pageViewWidth(), attr.pagerData().pageViewHeight());
                ArrayList<JSONObject> markers = new ArrayList<>();
                Iterator shops = viewModel.getShops().iterator();
                while (shops.hasNext()) {
                    Shop shop = (Shop) shops.next();
                    // Each marker copies lon, lat, the shop name as title and the shop picture as
                    // url; a shop whose location is null throws on the field read.
                    JSONObject marker = new JSONObject();
                    GeoPoint location = shop.location;
                    try {
                        marker.put("lon", location.lon);
                        marker.put("lat", location.lat);
                        marker.put("title", shop.name);
                        marker.put("url", shop.picture);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    markers.add(marker);
                }
                // Serialize the markers as a JSON array; an empty array is used if writing fails.
                String markersJson = "[]";
                try {
                    JSONStringer writer = new JSONStringer();
                    writer.array();
                    int size = markers.size();
                    int i = 0;
                    while (i < size) {
                        Object item = markers.get(i);
                        i++;
                        if (item == null) {
                            writer.value(null);
                            continue;
                        }
                        writer.value(item);
                    }
                    writer.endArray();
                    markersJson = writer.toString();
                } catch (JSONException ignored) {
                }
                // setProp takes the value first and the property name second; the map receives the
                // markers as a JSON string, not as a JSON object.
                attr.setProp(markersJson, "markers");
                JSONObject center = new JSONObject();
                try {
                    // The center is read through the delegate once for each coordinate, then
                    // passed on as a serialized string.
                    center.put("lon", ((GeoPoint) viewModel.centerDelegate.getValue(viewModel, ShopListPage.delegatedProperties[1])).lon);
                    center.put("lat", ((GeoPoint) viewModel.centerDelegate.getValue(viewModel, ShopListPage.delegatedProperties[1])).lat);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                attr.setProp(center.toString(), "center");
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((ClickInfo) o, "it");
                // Closes the current page through the router module named KRRouterModule.
                Module.callNative((Router) viewModel.acquireModule("KRRouterModule"), false, "closePage", null, null, false, 24);
                break;
            }
            case 2: {
                ActionSheetAttr sheetAttr = (ActionSheetAttr) o;
                Intrinsics.checkNotNullParameter(sheetAttr, "$this$attr");
                // The open state is whatever showNavigateActionSheetDelegate holds: true after
                // kind 9, false after MapNavigationLambda kind 1 handles a choice.
                Boolean isOpened = (Boolean) viewModel.showNavigateActionSheetDelegate.getValue(viewModel, ShopListPage.delegatedProperties[2]);
                sheetAttr.open(isOpened);
                // Item order matters: MapNavigationLambda kind 1 maps index 1 to the first label,
                // 2 to the second and 3 to the third.
                sheetAttr.items("腾讯地图", "百度地图", "高德地图");
                break;
            }
            case 3: {
                RootNode text = (TextView) o;
                Intrinsics.checkNotNullParameter(text, "$this$Text");
                text.attr(new MarkersLambda(viewModel, 6));
                break;
            }
            case 4: {
                RootNode text = (TextView) o;
                Intrinsics.checkNotNullParameter(text, "$this$Text");
                text.attr(new MarkersLambda(viewModel, 7));
                break;
            }
            case 5: {
                ButtonView button = (ButtonView) o;
                Intrinsics.checkNotNullParameter(button, "$this$Button");
                // The button is styled by ShopStyleAttr(28), and its click (kind 9) opens the
                // navigation sheet.
                button.attr(new ShopStyleAttr(28));
                Event buttonEvent = (ButtonEvent) button.getViewEvent();
                Intrinsics.checkNotNullParameter(buttonEvent, "$this$event");
                buttonEvent.click(new MarkersLambda(viewModel, 9));
                break;
            }
            case 6: {
                TextAttr text = (TextAttr) o;
                Intrinsics.checkNotNullParameter(text, "$this$attr");
                text.text(viewModel.getShop().name);
                TextAttr.fontSize(text, 20.0f);
                text.color(Color.BLACK.withAlpha(0.8f));
                text.setMarginTop(12.0f);
                break;
            }
            case 7: {
                TextAttr text = (TextAttr) o;
                Intrinsics.checkNotNullParameter(text, "$this$attr");
                // City and address are joined with no separator.
                text.text(viewModel.getShop().city.concat(viewModel.getShop().address));
                TextAttr.fontSize(text, 14.0f);
                text.color(Color.BLACK.withAlpha(0.8f));
                text.setMarginTop(12.0f);
                break;
            }
            case 8: {
                final JSONObject params = (JSONObject) o;

                // A null params object leaves the selection unchanged; a missing index reads as 0
                // through optInt, which selects the first shop.
                if (params != null) {
                    final int index = params.optInt("index");
                    // The index is used as given, so it must lie within the shops list.
                    final Shop shop = (Shop) viewModel.getShops().items.get(index);

                    this.viewModel.shopDelegate.setValue(shop, ShopListPage.delegatedProperties[3]);
                }
                break;
            }
            case 9: {
                Intrinsics.checkNotNullParameter((ClickInfo) o, "<unused var>");
                // Sets the flag that kind 2 passes to the sheet's open attribute.
                viewModel.showNavigateActionSheetDelegate.setValue(Boolean.TRUE, ShopListPage.delegatedProperties[2]);
                break;
            }
            case 10: {
                RootNode map = (MapView) o;
                Intrinsics.checkNotNullParameter(map, "$this$Map");
                map.attr(new MarkersLambda(viewModel, 0));
                break;
            }
            case 11: {
                DivView backButton = (DivView) o;
                Intrinsics.checkNotNullParameter(backButton, "$this$View");
                // The back button reuses PrivacyBlock kinds 0 and 1 for its style and icon.
                backButton.attr(new PrivacyBlock(0));
                Widgets.image(backButton, new PrivacyBlock(1));

                Event backEvent = (DivEvent) backButton.getViewEvent();
                Intrinsics.checkNotNullParameter(backEvent, "$this$event");
                backEvent.click(new MarkersLambda(viewModel, 1));
                break;
            }
            default: {
                DivView card = (DivView) o;
                Intrinsics.checkNotNullParameter(card, "$this$View");
                // Default branch, reached with kind 12: the card, styled by ShopStyleAttr(27),
                // holding two text lines and the button.
                card.attr(new ShopStyleAttr(27));

                Widgets.text(card, new MarkersLambda(viewModel, 3));
                Widgets.text(card, new MarkersLambda(viewModel, 4));

                Widgets.button(card, new MarkersLambda(viewModel, 5));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
