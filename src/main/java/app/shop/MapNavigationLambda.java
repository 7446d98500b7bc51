package app.shop;

public final class MapNavigationLambda implements r4.l_2 {
    public final int kind;
    public final ShopListPage viewModel;
    public final u0.b_2 bridge;

    public MapNavigationLambda(ShopListPage viewModel, u0.b_2 bridge, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.bridge = bridge;
    }

    @Override
    public final Object b(Object obj) {
        switch (kind) {
            case 0:
                e2.s_2 container = (e2.s_2) obj;
                s4.e_2.e(container, "<this>");
                container.N(new u0.c_2(), new MarkersLambda(viewModel, 10));
                com.bumptech.glide.e_2.c(container, new MarkersLambda(viewModel, 11));
                com.bumptech.glide.c_2.c0(container, new a3.d_2(12, viewModel), new MapNavigationLambda(viewModel, bridge, 2));
                break;
            case 1:
                int selectedIndex = (Integer) obj;
                b1.c_2 navigateSheetState = viewModel.shownNavigateActionSheet;
                s4.f[] properties = ShopListPage.shopProperties;
                navigateSheetState.F(Boolean.FALSE, properties[2]);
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
                if (mapApp != null && !z4.i_2.h(mapApp) && !z4.i_2.h(viewModel.getShop().name)) {
                    String shopName = viewModel.getShop().name;
                    double lon = viewModel.getShop().location.lon;
                    double lat = viewModel.getShop().location.lat;
                    q2.c_2 params = new q2.c_2();
                    params.j("map", mapApp);
                    params.j("name", shopName);
                    params.h("lon", lon);
                    params.h("lat", lat);
                    String url = "";
                    if (mapApp.equals("tencent")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=");
                        sb.append(shopName);
                        sb.append("&tocoord=");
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
                        String scheme = "amapuri://route/plan/";
                        try {
                            r2.d_2 platform = ((r2.h_2) m2.b_2.a()).D;
                            boolean isIos = platform != null ? platform.h : false;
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
                    params.j("url", url);
                    bridge.e("navigate", params);
                }
                return k4.h_2.c;
            case 2:
                e2.s_2 vifScope = (i2.c_2) obj;
                s4.e_2.e(vifScope, "$this$vif");
                com.bumptech.glide.e_2.c(vifScope, new MarkersLambda(viewModel, 12));
                vifScope.N(new y3.g_2(), new MapNavigationLambda(viewModel, bridge, 3));
                break;
            default:
                e2.k_2 actionSheet = (y3.g_2) obj;
                s4.e_2.e(actionSheet, "$this$ActionSheet");
                actionSheet.m(new MarkersLambda(viewModel, 2));
                y3.b_2 sheetEvent = (y3.b_2) actionSheet.A();
                s4.e_2.e(sheetEvent, "$this$event");
                sheetEvent.m = new MapNavigationLambda(viewModel, bridge, 1);
                break;
        }
        return k4.h_2.c;
    }
}
