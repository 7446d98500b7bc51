package app.shop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import y3.v0;
import y3.y0_2;

public final class MarkersLambda implements r4.l_2 {

    public final int kind;
    public final ShopListPage viewModel;

    public MarkersLambda(ShopListPage viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object b(Object o) {
        switch (kind) {
            case 0: {
                q2.d_2 emptyArray = q2.d_2.EMPTY_ARRAY;
                b1.c_2 centerState = viewModel.centerState;
                e2.e_2 scope = (u0.d_2) o;
                s4.e_2.e(scope, "$this$attr");
                scope.B(scope.u().f(), scope.u().e());
                ArrayList<q2.c_2> markers = new ArrayList<>();
                Iterator iterator = viewModel.getShops().iterator();
                while (true) {
                    ListIterator shops = ((t2.d_2) iterator).d;
                    if (!shops.hasNext()) {
                        break;
                    }
                    Shop shop = (Shop) shops.next();
                    q2.c_2 marker = new q2.c_2();
                    GeoPoint location = shop.location;
                    marker.h("lon", location.lon);
                    marker.h("lat", location.lat);
                    marker.j("title", shop.name);
                    marker.j("url", shop.picture);
                    markers.add(marker);
                }
                // Serialize the markers as a JSON array; an empty array is used if writing fails.
                String markersJson = "[]";
                try {
                    androidx.emoji2.text.r_2 writer = new androidx.emoji2.text.r_2(21);
                    writer.B(emptyArray, "[");
                    int size = markers.size();
                    int i = 0;
                    while (i < size) {
                        Object item = markers.get(i);
                        i++;
                        if (item == null) {
                            writer.L(null);
                            continue;
                        }
                        writer.L(item);
                    }
                    writer.i(emptyArray, q2.d_2.NONEMPTY_ARRAY, "]");
                    markersJson = writer.toString();
                } catch (q2.b_2 ignored) {
                }
                scope.H(markersJson, "markers");
                q2.c_2 center = new q2.c_2();
                s4.f[] properties = ShopListPage.shopProperties;
                center.h("lon", ((GeoPoint) centerState.y(viewModel, properties[1])).lon);
                center.h("lat", ((GeoPoint) centerState.y(viewModel, properties[1])).lat);
                scope.H(center.toString(), "center");
                break;
            }
            case 1: {
                s4.e_2.e((g2.b_2) o, "it");
                n2.h_2.d((n2.n) viewModel.a0("KRRouterModule"), false, "closePage", null, null, false, 24);
                break;
            }
            case 2: {
                y3.a_2 scope = (y3.a_2) o;
                s4.e_2.e(scope, "$this$attr");
                Boolean isOpened = (Boolean) viewModel.shownNavigateActionSheet.y(viewModel, ShopListPage.shopProperties[2]);
                scope.p.F(isOpened, y3.a_2.v[0]);
                scope.P("腾讯地图", "百度地图", "高德地图");
                break;
            }
            case 3: {
                e2.k_2 text = (y0_2) o;
                s4.e_2.e(text, "$this$Text");
                text.m(new MarkersLambda(viewModel, 6));
                break;
            }
            case 4: {
                e2.k_2 text = (y0_2) o;
                s4.e_2.e(text, "$this$Text");
                text.m(new MarkersLambda(viewModel, 7));
                break;
            }
            case 5: {
                z3.g_2 button = (z3.g_2) o;
                s4.e_2.e(button, "$this$Button");
                button.m(new ShopStyleAttr(28));
                e2.i_2 buttonEvent = (z3.c_2) button.A();
                s4.e_2.e(buttonEvent, "$this$event");
                buttonEvent.m(new MarkersLambda(viewModel, 9));
                break;
            }
            case 6: {
                v0 text = (v0) o;
                s4.e_2.e(text, "$this$attr");
                text.K(viewModel.getShop().name);
                v0.J(text, 20.0f);
                text.I(e2.g_2.b.a(0.8f));
                text.y(12.0f);
                break;
            }
            case 7: {
                v0 text = (v0) o;
                s4.e_2.e(text, "$this$attr");
                text.K(viewModel.getShop().city.concat(viewModel.getShop().address));
                v0.J(text, 14.0f);
                text.I(e2.g_2.b.a(0.8f));
                text.y(12.0f);
                break;
            }
            case 8: {
                final q2.c_2 params = (q2.c_2) o;

                if (params != null) {
                    final int index = params.c("index");
                    final Shop shop = (Shop) viewModel.getShops().d.get(index);

                    this.viewModel.shopState.F(shop, ShopListPage.shopProperties[3]);
                }
                break;
            }
            case 9: {
                s4.e_2.e((g2.b_2) o, "<unused var>");
                viewModel.shownNavigateActionSheet.F(Boolean.TRUE, ShopListPage.shopProperties[2]);
                break;
            }
            case 10: {
                e2.k_2 map = (u0.c_2) o;
                s4.e_2.e(map, "$this$Map");
                map.m(new MarkersLambda(viewModel, 0));
                break;
            }
            case 11: {
                y3.l_2 backButton = (y3.l_2) o;
                s4.e_2.e(backButton, "$this$View");
                backButton.m(new PrivacyBlock(0));
                com.bumptech.glide.c_2.a(backButton, new PrivacyBlock(1));

                g2.d_2 backEvent = (y3.k_2) backButton.A();
                s4.e_2.e(backEvent, "$this$event");
                backEvent.m(new MarkersLambda(viewModel, 1));
                break;
            }
            default: {
                y3.l_2 card = (y3.l_2) o;
                s4.e_2.e(card, "$this$View");
                card.m(new ShopStyleAttr(27));

                com.bumptech.glide.c_2.b(card, new MarkersLambda(viewModel, 3));
                com.bumptech.glide.c_2.b(card, new MarkersLambda(viewModel, 4));

                z3.h_2.a(card, new MarkersLambda(viewModel, 5));
                break;
            }
        }
        return k4.h_2.c;
    }
}
