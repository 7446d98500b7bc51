package app.shop;

import com.tencent.kuikly.core.log.KLog;

import java.util.List;
import java.util.Map;

public final class ShopListPage extends pager.BasePager {
    public static final runtime.PropertyRef[] delegatedProperties;

    public modules.SharedPrefsModule cacheModule;

    public final reactive.StateDelegate centerState$delegate;

    public final reactive.StateDelegate shopState$delegate;

    public final delegates.ListDelegate shopsState$delegate;

    public final reactive.StateDelegate shownNavigateActionSheet$delegate;

    public final String eventName;
    public String callbackId;

    static {
        runtime.PropertyRef shopsProperty = new runtime.PropertyRef(ShopListPage.class, "shops", "getShops()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        runtime.ReflectionSupport.factory.getClass();
        delegatedProperties = new runtime.PropertyRef[]{
            shopsProperty,
            new runtime.PropertyRef(ShopListPage.class, "center", "getCenter()Lcom/example/foodie/Location;"),
            new runtime.PropertyRef(ShopListPage.class, "shownNavigateActionSheet", "getShownNavigateActionSheet()Z"),
            new runtime.PropertyRef(ShopListPage.class, "shop", "getShop()Lcom/example/foodie/Shop;")
        };
    }

    public ShopListPage() {
        this.shopsState$delegate = com.bumptech.glide.d_2.G(this);
        this.centerState$delegate = com.bumptech.glide.d_2.F(this, new GeoPoint(116.407394d, 39.904211d));
        Boolean bool = Boolean.FALSE;
        this.shownNavigateActionSheet$delegate = com.bumptech.glide.d_2.F(this, bool);
        this.eventName = "click";
        this.shopState$delegate = com.bumptech.glide.d_2.F(this, new Shop());
    }

    @Override // pager.BasePager
    public final functions.Lambda1 createBody() {
        pager.BridgeModuleInfo.INSTANCE.getClass();
        pager.BridgeModule bridge = (pager.BridgeModule) ((context.PageContext) com.bumptech.glide.c_2.v(this)).getModule("BridgeModule");
        return new MapNavigationLambda(this, bridge, 0);
    }

    @Override // pager.BasePager
    public final void onPageLoad() {
        try {
            initPage();
            this.cacheModule = (modules.SharedPrefsModule) acquireModule("KRSharedPreferencesModule");
            String city = ((context.PageContext) com.bumptech.glide.c_2.v(this)).pageData.params().optString("city", "");
            GeoPoint geoPoint = (GeoPoint) CityCoordinates.cityCoordinates.get(city);
            if (geoPoint != null) {
                this.centerState$delegate.setValue(geoPoint, delegatedProperties[1]);
            }
            json.JsonObject shopJson = ((context.PageContext) com.bumptech.glide.c_2.v(this)).pageData.params().optJsonObject("shop");
            if (shopJson != null) {
                collection.ReactiveList shops = getShops();
                Shop shop = new Shop();
                shop.fromJson(shopJson);
                shops.add(shop);
                this.shopState$delegate.setValue((Shop) getShops().items.get(0), delegatedProperties[3]);
                this.centerState$delegate.setValue(getShop().location, delegatedProperties[1]);
            } else {
                modules.SharedPrefsModule prefs = this.cacheModule;
                if (prefs == null) {
                    runtime.Checks.throwUninitialized("cache");
                    throw null;
                }
                String cached = prefs.getItem("shops");
                if (!(cached.length() > 0)) {
                    cached = null;
                }
                if (cached != null) {
                    KLog.INSTANCE.i("cache", "add " + cached + " shops");
                    ui.JsonTokener tokener = new ui.JsonTokener();
                    tokener.input = cached;
                    if (cached.startsWith("\ufeff")) {
                        tokener.input = cached.substring(1);
                    }
                    Object value = tokener.nextValue();
                    if (!(value instanceof json.JsonArray)) {
                        if (value == null) {
                            throw new json.JsonException("Value is null.", 0);
                        }
                        throw new json.JsonException("Value " + value + " of type " + runtime.ReflectionSupport.classOf(value.getClass()).simpleName()
                                + " cannot be converted to JSONArray");
                    }
                    List list = ((json.JsonArray) value).values;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Object item = (i >= 0 && i < list.size()) ? list.get(i) : null;
                        json.JsonObject itemJson = item instanceof json.JsonObject ? (json.JsonObject) item : null;
                        if (itemJson != null) {
                            collection.ReactiveList shops = getShops();
                            Shop shop = new Shop();
                            shop.fromJson(itemJson);
                            shops.add(shop);
                        }
                    }
                }
            }
            modules.NotifyModule notifyModule = (modules.NotifyModule) acquireModule("KRNotifyModule");
            MarkersLambda callback = new MarkersLambda(this, 8);
            String name = this.eventName;
            String notifyId = String.valueOf(notifyModule.idCounter + 1);
            notifyModule.idCounter++;
            json.JsonObject params = new json.JsonObject();
            params.put("id", notifyId);
            params.put("eventName", name);
            params.map.put("crossProcess", Boolean.FALSE);
            String callbackKey = (String) modules.Module.callNative(notifyModule, true, "addNotify", params.toString(), callback, false, 16).result;
            runtime.Checks.checkNotNull(callbackKey);
            notifyModule.callbackIds.put(callbackKey, notifyId);
            this.callbackId = callbackKey;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // pager.BasePager
    public final void onPageDestroy() {
        modules.NotifyModule notifyModule = (modules.NotifyModule) acquireModule("KRNotifyModule");
        String callback = this.callbackId;
        if (callback == null) {
            runtime.Checks.throwUninitialized("callback");
            throw null;
        }
        String name = this.eventName;
        String notifyId = (String) notifyModule.callbackIds.remove(callback);
        json.JsonObject params = new json.JsonObject();
        if (notifyId == null) {
            notifyId = "";
        }
        params.put("id", notifyId);
        params.put("eventName", name);
        modules.Module.callNative(notifyModule, false, "removeNotify", params.toString(), null, false, 24);
        int counter = notifications.CallbackRegistry.counter;
        Map map = (Map) notifications.CallbackRegistry.callbacks.get(notifyModule.pagerId);
        if (map != null) {
            map.remove(callback);
        }
    }

    public final Shop getShop() {
        return (Shop) this.shopState$delegate.getValue(this, delegatedProperties[3]);
    }

    public final collection.ReactiveList getShops() {
        return (collection.ReactiveList) this.shopsState$delegate.getList(this, delegatedProperties[0]);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
