/*
 * Shows the details page for one shop. onPageLoad reads the page parameters into a Shop, keeps it
 * in observable state and acquires the router. createBody reads that shop through getShop, derives
 * a platform name and aspect ratio from the link prefix, reverses the phone list, picks a random
 * tag and passes everything to ShopContentLambda; if it runs before onPageLoad it sees the empty
 * default Shop.
 */
package app.shop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.random.Random;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import org.json.JSONObject;
import pager.BridgeModule;
import pager.registry.PagerRegistry;
import reactive.StateDelegate;

public final class ShopActivity extends pager.BasePager {

    /**
     * Property handles used as keys by the state delegates: index 0 is shop and index 1 is
     * showDialActionSheet.
     */
    public static final KProperty[] propertyDelegates;

    static {
        propertyDelegates = new KProperty[]{
                new MutablePropertyReference1Impl(ShopActivity.class, "shop", "getShop()Lapp/shop/Shop;", 0),
                new MutablePropertyReference1Impl(ShopActivity.class, "showDialActionSheet", "getShowDialActionSheet()Z", 0)};
    }

    public final StateDelegate shopDelegate = StateDelegate.observable(this, new Shop());
    public final ArrayList tags = CollectionsKt.arrayListOf(new String[]{"不爱吃肉", "大开大合", "像极了爱情", "骨瘦如柴", "知食分子", "放你一马", "我母校附近从小吃到大"});
    public final StateDelegate showDialActionSheetDelegate = StateDelegate.observable(this, false);

    /**
     * Stays null until onPageLoad assigns it.
     */
    public modules.Router router;

    @Override
    public final void onPageLoad() {
        initPage();

        final Shop shop = new Shop();
        // The page parameters are the JSON that Shop.fromJson parses, so their keys must match
        // Shop's field names.
        final JSONObject shopJsonObject = PagerRegistry.pagerOf(this).pageData.params();
        shop.fromJson(shopJsonObject);
        this.shopDelegate.setValue(shop, propertyDelegates[0]);
        this.router = (modules.Router) acquireModule("KRRouterModule");

    }

    @Override
    public final Function1 createBody() {
        final BridgeModule bridge = (BridgeModule) PagerRegistry.pagerOf(this).acquireModule("BridgeModule");
        final Pair platformAndRatio;
        // The prefix test is case-sensitive; a link with neither prefix gets an empty platform
        // name and the same ratio as the first case.
        if (StringsKt.startsWith(getShop().link, "https://www.bilibili.com/", false)) {
            platformAndRatio = new Pair("bilibili", 0.5625f);
        } else if (StringsKt.startsWith(getShop().link, "https://www.douyin.com", false)) {
            platformAndRatio = new Pair("douyin", 1.3312694f);
        } else {
            platformAndRatio = new Pair("", 0.5625f);
        }
        final String platform = (String) platformAndRatio.getFirst();
        final float aspectRatio = ((Number) platformAndRatio.getSecond()).floatValue();

        // phone numbers in reversed order
        final Iterable phoneParts = getShop().phones.isEmpty() ? CollectionsKt.emptyList() : StringsKt.split(getShop().phones, new String[]{","}, false, 0);
        final boolean isCollection = phoneParts instanceof Collection;
        List reversedPhones;
        // Lists of zero or one element are copied without reversing, since the order cannot
        // change.
        if (isCollection && ((Collection) phoneParts).size() <= 1) {
            reversedPhones = CollectionsKt.toList(phoneParts);
        } else {
            if (isCollection) {
                reversedPhones = CollectionsKt.toMutableList((Collection) phoneParts);
            } else {
                final ArrayList copy = new ArrayList<>();
                CollectionsKt.toCollection(phoneParts, copy);
                reversedPhones = copy;
            }
            Collections.reverse(reversedPhones);
        }
        final String[] phones = (String[]) ((Collection) reversedPhones).toArray(new String[0]);
        // A new random tag is chosen on each createBody call.
        final String tag = (String) CollectionsKt.random(this.tags, Random.Default);
        return new ShopContentLambda(this, bridge, platform, aspectRatio, tag, phones);
    }

    public final Shop getShop() {
        return (Shop) this.shopDelegate.getValue(this, propertyDelegates[0]);
    }

}
