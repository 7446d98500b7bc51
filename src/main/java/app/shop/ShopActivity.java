package app.shop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ShopActivity extends pages.BasePage {

    public static final runtime.PropertyRef[] propertyDelegates;

    static {
        propertyDelegates = new runtime.PropertyRef[]{
                new runtime.PropertyRef(ShopActivity.class, "shop", "getShop()Lcom/basjoofan/foodie/Shop;"),
                new runtime.PropertyRef(ShopActivity.class, "showDialActionSheet", "getShowDialActionSheet()Z")};
    }

    public final observable.PropertyDelegate shopDelegate = com.bumptech.glide.d_2.F(this, new Shop());
    public final ArrayList options = new ArrayList(new collections.ArrayWrapper(new String[]{"不爱吃肉", "大开大合", "像极了爱情", "骨瘦如柴", "知食分子", "放你一马", "我母校附近从小吃到大"}, true));
    public final observable.PropertyDelegate showDialActionSheetDelegate = com.bumptech.glide.d_2.F(this, false);

    public modules.Router router;

    @Override
    public final void onCreate() {
        setUp();

        final Shop shop = new Shop();
        final json.JsonRecord shopJsonObject = ((pager.PageHost) com.bumptech.glide.c_2.v(this)).pageData.getParams();
        shop.fromJson(shopJsonObject);
        final runtime.PropertyRef shopProperty = propertyDelegates[0];
        this.shopDelegate.setValue(shop, shopProperty);
        this.router = (modules.Router) acquireModule("KRRouterModule");

    }

    @Override
    public final functions.Lambda1 createContent() {
        final pages.NativeBridge bridge = (pages.NativeBridge) ((pager.PageHost) com.bumptech.glide.c_2.v(this)).acquireModule("BridgeModule");
        final core.ValuePair value;
        if (app.regex.StringFunctions.startsWith(getShop().link, "https://www.bilibili.com/")) {
            value = new core.ValuePair("bilibili", 0.5625f);
        } else if (app.regex.StringFunctions.startsWith(getShop().link, "https://www.douyin.com")) {
            value = new core.ValuePair("douyin", 1.3312694f);
        } else {
            value = new core.ValuePair("", 0.5625f);
        }
        final String platform = (String) value.first;
        final float aspectRatio = ((Number) value.second).floatValue();

        // phone numbers in reversed order
        final Iterable phoneParts = (Iterable) app.regex.StringFunctions.split(getShop().phones, new String[]{","});
        final boolean isCollection = phoneParts instanceof Collection;
        List reversedPhones;
        if (isCollection && ((Collection) phoneParts).size() <= 1) {
            reversedPhones = collections.CollectionFunctions.toList(phoneParts);
        } else {
            if (isCollection) {
                reversedPhones = collections.CollectionFunctions.toMutableList((Collection) phoneParts);
            } else {
                final ArrayList copy = new ArrayList<>();
                collections.CollectionFunctions.toCollection(phoneParts, copy);
                reversedPhones = copy;
            }
            Collections.reverse(reversedPhones);
        }
        final String[] phones = (String[]) ((Collection) reversedPhones).toArray(new String[0]);
        final String tagInfo = (String) collections.CollectionFunctions.random(this.options);
        return new ShopContentLambda(this, bridge, platform, aspectRatio, tagInfo, phones);
    }

    public final Shop getShop() {
        final runtime.PropertyRef shopProperty = propertyDelegates[0];
        return (Shop) this.shopDelegate.getValue(this, shopProperty);
    }

}
