/*
 * Builds the map page of the shop list and turns a choice in its navigation action sheet into a
 * bridge call that starts route planning in a map app. Kind 0 lays out the page: a map view
 * configured by MarkersLambda kind 10, a back button from kind 11, and a conditional block guarded
 * by DeferredAction(12) whose body is kind 2. That body adds the shop card and the action sheet;
 * kind 3 configures the sheet and installs kind 1 as its item handler. The sheet's open state
 * lives in showNavigateActionSheetDelegate, which the card's button sets to true and kind 1 resets
 * to false.
 */
package app.shop;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import app.decoration.DeferredAction;
import app.map.MapView;
import directives.Directives;
import directives.VifScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import page.ActionSheetEvent;
import page.ActionSheet;
import pager.BasePager;
import pager.BridgeModule;
import pager.PagerData;
import pager.registry.PagerRegistry;
import ui.RootNode;
import ui.ViewContainer;
import widgets.Widgets;

public final class MapNavigationLambda implements Function1 {
    public final int kind;
    public final ShopListPage viewModel;
    public final BridgeModule bridge;

    public MapNavigationLambda(ShopListPage viewModel, BridgeModule bridge, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.bridge = bridge;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                ViewContainer container = (ViewContainer) obj;
                Intrinsics.checkNotNullParameter(container, "<this>");
                container.addChild(new MapView(), new MarkersLambda(viewModel, 10));
                Widgets.view(container, new MarkersLambda(viewModel, 11));
                Directives.vif(container, new DeferredAction(12, viewModel), new MapNavigationLambda(viewModel, bridge, 2));
                break;
            case 1:
                // Sheet indices are treated as one-based: 1, 2 and 3 pick the apps in the order
                // MarkersLambda kind 2 lists them. Any other value leaves mapApp null, and no
                // navigation is sent.
                int selectedIndex = (Integer) obj;
                // The sheet is closed first, whatever was chosen, so even a skipped navigation
                // dismisses it.
                viewModel.showNavigateActionSheetDelegate.setValue(Boolean.FALSE, ShopListPage.delegatedProperties[2]);
                String mapApp = null;
                if (selectedIndex != 1) {
                    if (selectedIndex != 2) {
                        if (selectedIndex == 3) {
                            mapApp = "amap";
                        }
                    } else {
                        mapApp = "baidu";
                    }
                } else {
                    mapApp = "tencent";
                }
                // A blank shop name also skips the call, because the name is part of every route
                // URL.
                if (mapApp != null && !StringsKt.isBlank(mapApp) && !StringsKt.isBlank(viewModel.getShop().name)) {
                    String shopName = viewModel.getShop().name;
                    double lon = viewModel.getShop().location.lon;
                    double lat = viewModel.getShop().location.lat;
                    // These params carry the unencoded name; only the URL built below uses the
                    // encoded copy, because shopName is reassigned after the puts.
                    JSONObject params = new JSONObject();
                    try {
                        params.put("map", mapApp);
                        params.put("name", shopName);
                        params.put("lon", lon);
                        params.put("lat", lat);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    // the name goes into each app's URL percent-encoded
                    shopName = Uri.encode(shopName);
                    String url = "";
                    if (mapApp.equals("tencent")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=");
                        sb.append(shopName);
                        sb.append("&tocoord=");
                        // All three URLs put latitude before longitude; for lat 30.0 and lon 120.0
                        // this yields tocoord=30.0,120.0.
                        sb.append(lat);
                        sb.append(',');
                        sb.append(lon);
                        sb.append("&referer=YOUR_QQMAP_KEY");
                        url = sb.toString();
                    } else if (mapApp.equals("baidu")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("baidumap://map/direction?mode=driving&coord_type=gcj02&origin=我的位置&destination=latlng:");
                        sb.append(lat);
                        sb.append(',');
                        sb.append(lon);
                        sb.append("|name:");
                        sb.append(shopName);
                        sb.append("&src=Foodie");
                        url = sb.toString();
                    } else {
                        // The default scheme is kept when the pager data is missing, is not iOS,
                        // or reading it throws, since every exception here is swallowed.
                        String scheme = "amapuri://route/plan/";
                        try {
                            PagerData platform = ((BasePager) PagerRegistry.getPager()).pageData;
                            boolean isIos = platform != null ? platform.isIOS : false;
                            if (isIos) {
                                scheme = "iosamap://path";
                            }
                        } catch (Exception ignored) {
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(scheme);
                        sb.append("?t=0&dev=0&dlat=");
                        sb.append(lat);
                        sb.append("&dlon=");
                        sb.append(lon);
                        sb.append("&dname=");
                        sb.append(shopName);
                        sb.append("&sourceApplication=Foodie");
                        url = sb.toString();
                    }
                    try {
                        // The finished URL is added last, so the navigate call receives map, name,
                        // lon, lat and url together.
                        params.put("url", url);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    bridge.call("navigate", params);
                }
                return Unit.INSTANCE;
            case 2:
                // Body of the conditional block: the shop card from MarkersLambda kind 12 (its
                // default branch), then the navigation sheet.
                ViewContainer vifScope = (VifScope) obj;
                Intrinsics.checkNotNullParameter(vifScope, "$this$vif");
                Widgets.view(vifScope, new MarkersLambda(viewModel, 12));
                vifScope.addChild(new ActionSheet(), new MapNavigationLambda(viewModel, bridge, 3));
                break;
            default:
                RootNode actionSheet = (ActionSheet) obj;
                Intrinsics.checkNotNullParameter(actionSheet, "$this$ActionSheet");
                actionSheet.attr(new MarkersLambda(viewModel, 2));
                ActionSheetEvent sheetEvent = (ActionSheetEvent) actionSheet.getViewEvent();
                Intrinsics.checkNotNullParameter(sheetEvent, "$this$event");
                // Item clicks go to a kind-1 instance that shares this view model and bridge.
                sheetEvent.onItemClick = new MapNavigationLambda(viewModel, bridge, 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
