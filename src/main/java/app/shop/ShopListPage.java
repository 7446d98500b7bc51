/*
 * Keeps a shop list, a selected shop and a centre point in observable state delegates. On load it
 * sets the centre from a city parameter. It then fills the list either from one shop passed in the
 * page parameters or from a JSON array cached under "shops", and finally registers for "click"
 * notifications. onPageDestroy removes that registration using the key saved on load, so it relies
 * on onPageLoad having finished.
 */
package app.shop;

import com.tencent.kuikly.core.log.KLog;

import java.util.List;
import java.util.Map;

import delegates.ListDelegate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import pager.registry.PagerRegistry;
import reactive.ObservableList;
import reactive.StateDelegate;

public final class ShopListPage extends pager.BasePager {
    /**
     * Property handles passed to the delegates: index 0 is shops, 1 center, 2
     * shownNavigateActionSheet and 3 shop. Each getValue or setValue call must use the matching
     * index.
     */
    public static final KProperty[] delegatedProperties;

    /**
     * Set in onPageLoad; the cached-list branch throws an uninitialized-property error if it is
     * still null.
     */
    public modules.KeyValueCache cacheModule;

    public final reactive.StateDelegate centerDelegate;

    public final reactive.StateDelegate shopDelegate;

    public final delegates.ListDelegate shopsDelegate;

    public final reactive.StateDelegate showNavigateActionSheetDelegate;

    public final String eventName;
    /**
     * Key returned by addNotify, stored at the end of onPageLoad and needed by onPageDestroy to
     * remove the same registration.
     */
    public String callbackId;

    static {
        KProperty shopsProperty = new MutablePropertyReference1Impl(ShopListPage.class, "shops", "getShops()Lreactive/ObservableList;", 0);
        delegatedProperties = new KProperty[]{
            shopsProperty,
            new MutablePropertyReference1Impl(ShopListPage.class, "center", "getCenter()Lapp/shop/GeoPoint;", 0),
            new MutablePropertyReference1Impl(ShopListPage.class, "shownNavigateActionSheet", "getShownNavigateActionSheet()Z", 0),
            new MutablePropertyReference1Impl(ShopListPage.class, "shop", "getShop()Lapp/shop/Shop;", 0)
        };
    }

    public ShopListPage() {
        this.shopsDelegate = ListDelegate.observableList(this);
        // Fixed default centre, replaced in onPageLoad when the city is known or a shop is passed
        // in.
        this.centerDelegate = StateDelegate.observable(this, new GeoPoint(116.407394d, 39.904211d));
        this.showNavigateActionSheetDelegate = StateDelegate.observable(this, Boolean.FALSE);
        this.eventName = "click";
        this.shopDelegate = StateDelegate.observable(this, new Shop());
    }

    @Override // pager.BasePager
    public final Function1 createBody() {
        pager.BridgeModule bridge = (pager.BridgeModule) PagerRegistry.pagerOf(this).acquireModule("BridgeModule");
        return new MapNavigationLambda(this, bridge, 0);
    }

    @Override // pager.BasePager
    public final void onPageLoad() {
        try {
            initPage();
            this.cacheModule = (modules.KeyValueCache) acquireModule("KRSharedPreferencesModule");
            // A missing city gives "", which is looked up like any other name; no match leaves the
            // default centre.
            String city = PagerRegistry.pagerOf(this).pageData.params().optString("city", "");
            GeoPoint geoPoint = (GeoPoint) CityCoordinates.cityCoordinates.get(city);
            if (geoPoint != null) {
                this.centerDelegate.setValue(geoPoint, delegatedProperties[1]);
            }
            JSONObject shopJson = PagerRegistry.pagerOf(this).pageData.params().optJSONObject("shop");
            if (shopJson != null) {
                ObservableList shops = getShops();
                Shop shop = new Shop();
                shop.fromJson(shopJson);
                shops.add(shop);
                // The selected shop is read back as item 0 of the list. The centre then moves to
                // that shop's location, overriding any city centre.
                this.shopDelegate.setValue((Shop) getShops().items.get(0), delegatedProperties[3]);
                this.centerDelegate.setValue(getShop().location, delegatedProperties[1]);
            } else {
                modules.KeyValueCache prefs = this.cacheModule;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cache");
                    throw null;
                }
                String cached = prefs.getItem("shops");
                // An empty cached string is handled the same as no cache, so nothing is parsed.
                if (!(cached.length() > 0)) {
                    cached = null;
                }
                if (cached != null) {
                    KLog.INSTANCE.i("cache", "add " + cached + " shops");
                    String input = cached;
                    // A leading U+FEFF byte-order mark is dropped before tokenizing so the text
                    // can parse as a JSON array.
                    if (cached.startsWith("\ufeff")) {
                        input = cached.substring(1);
                    }
                    JSONTokener tokener = new JSONTokener(input);
                    Object value = tokener.nextValue();
                    // A cached value that is not an array aborts the load with a JSONException.
                    if (!(value instanceof JSONArray)) {
                        if (value == null) {
                            throw new JSONException("Value is null.");
                        }
                        throw new JSONException("Value " + value + " of type " + Reflection.getOrCreateKotlinClass(value.getClass()).getSimpleName()
                                + " cannot be converted to JSONArray");
                    }
                    JSONArray list = (JSONArray) value;
                    int size = list.length();
                    for (int i = 0; i < size; i++) {
                        // Elements that are not JSON objects are skipped, so [{...}, 5, {...}]
                        // adds two shops.
                        Object item = (i >= 0 && i < list.length()) ? list.opt(i) : null;
                        JSONObject itemJson = item instanceof JSONObject ? (JSONObject) item : null;
                        if (itemJson != null) {
                            ObservableList shops = getShops();
                            Shop shop = new Shop();
                            shop.fromJson(itemJson);
                            shops.add(shop);
                        }
                    }
                }
            }
            modules.NotifyModule notifyModule = (modules.NotifyModule) acquireModule("KRNotifyModule");
            MarkersLambda callback = new MarkersLambda(this, 8);
            // The id is the module counter plus one, and the counter is advanced to match: with
            // the counter at 3, the id is "4" and the counter becomes 4.
            String notifyId = String.valueOf(notifyModule.idCounter + 1);
            notifyModule.idCounter++;
            JSONObject params = new JSONObject();
            params.put("id", notifyId);
            params.put("eventName", this.eventName);
            params.put("crossProcess", Boolean.FALSE);
            // addNotify is given the MarkersLambda callback and must return a non-null key. The
            // key-to-id mapping lets onPageDestroy find the id again.
            String callbackKey = (String) modules.Module.callNative(notifyModule, true, "addNotify", params.toString(), callback, false, 16).result;
            Intrinsics.checkNotNull(callbackKey);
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
        // Destroying a page whose onPageLoad did not reach the end throws here, because the key is
        // still null.
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
        }
        String notifyId = (String) notifyModule.callbackIds.remove(callback);
        JSONObject params = new JSONObject();
        // If the mapping is already gone, removeNotify is still sent, with an empty id.
        if (notifyId == null) {
            notifyId = "";
        }
        try {
            params.put("id", notifyId);
            params.put("eventName", this.eventName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        modules.Module.callNative(notifyModule, false, "removeNotify", params.toString(), null, false, 24);
        // Finally drops the callback from the registry entry for this pager id, if that entry
        // exists.
        Map map = (Map) notifications.CallbackRegistry.callbacks.get(notifyModule.pagerId);
        if (map != null) {
            map.remove(callback);
        }
    }

    public final Shop getShop() {
        return (Shop) this.shopDelegate.getValue(this, delegatedProperties[3]);
    }

    public final ObservableList getShops() {
        return (ObservableList) this.shopsDelegate.getList(this, delegatedProperties[0]);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw rethrow(e). The unchecked
        // cast lets a checked throwable leave without a throws clause.
        throw (T) thrown;
    }
}
