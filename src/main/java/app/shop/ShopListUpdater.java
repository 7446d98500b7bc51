/*
 * Handles a shop-list response. It merges the JSON "list" entries into the view model's shops,
 * updates the page number, and sets the footer state and tip from how many entries came back. It
 * then posts a RefreshTask to the refresh view, and on success caches the list. With reset true
 * and success, the list is cleared first so the response replaces it; otherwise entries are
 * appended. footerRefreshRef and refreshRef must be set on CityViewModel before this runs, and
 * cache must be set for a successful run, or it throws.
 */
package app.shop;

import base.ViewRef;
import com.tencent.kuikly.core.log.KLog;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import modules.ResponseInfo;
import modules.KeyValueCache;
import pager.BasePager;
import pager.registry.PagerRegistry;
import reactive.ObservableList;
import views.FooterState;
import views.FooterRefreshNode;
import views.FooterStateTask;
import views.RefreshNode;
import views.RefreshTask;

public final class ShopListUpdater implements Function4<JSONObject, Boolean, String, ResponseInfo, Unit> {
    public final boolean reset;
    public final CityViewModel state;

    public ShopListUpdater(boolean reset, CityViewModel state) {
        this.reset = reset;
        this.state = state;
    }

    @Override
    public final Unit invoke(JSONObject data, Boolean success, String tag, ResponseInfo params) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(params, "<unused var>");
        // A missing or non-array "list" becomes an empty array, giving count 0.
        JSONArray list = data.optJSONArray("list");
        if (list == null) {
            list = new JSONArray();
        }
        // A missing or non-numeric "size" gives 0, which makes the count >= pageSize test below
        // always true.
        int pageSize = data.optInt("size");
        int count = list.length();
        // Clearing waits for success, so a failed reload keeps the shops already listed.
        if (this.reset && success) {
            this.state.getShops().clear();
        }
        // count is the raw array length, so non-object entries and shops dropped by the
        // excluded-show filter still count toward the page-size test.
        for (int i = 0; i < count; i++) {
            JSONObject shopData = null;
            Object obj = list.opt(i);
            if (obj instanceof JSONObject) {
                shopData = (JSONObject) obj;
            }
            if (shopData != null) {
                Shop shop = new Shop();
                shop.fromJson(shopData);
                ObservableList filter = this.state.getExcludedShows();
                if (!filter.items.contains(shop.show)) {
                    this.state.getShops().add(shop);
                }
            }
        }
        this.state.page = data.optInt("page", this.state.page);
        // With size 10, a list of 10 takes this branch and a list of 4 the other. A response with
        // neither list nor size gives 0 >= 0 and lands here too.
        if (count >= pageSize) {
            KLog.INSTANCE.i("network", "add " + count + " shops");
            ViewRef footerRef = this.state.footerRefreshRef;
            if (footerRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("footerRefreshRef");
                throw null;
            }
            FooterRefreshNode footerView = (FooterRefreshNode) footerRef.getView();
            if (footerView != null) {
                // The footer's loadStateVersion is increased first, and the queued task carries
                // the new value with the state to the pager that owns the footer view; a null
                // footer view skips this but the tip still shows.
                int version = ++footerView.loadStateVersion;
                BasePager pager = PagerRegistry.pagerOf(footerView);
                FooterStateTask task = new FooterStateTask(version, footerView, FooterState.SUCCESS);
                pager.addTask(task);
            }
            this.state.showTip("\u4e0a\u6ed1\u52a0\u8f7d\u66f4\u591a");
        } else {
            ViewRef footerRef = this.state.footerRefreshRef;
            if (footerRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("footerRefreshRef");
                throw null;
            }
            FooterRefreshNode footerView = (FooterRefreshNode) footerRef.getView();
            if (footerView != null) {
                int version = ++footerView.loadStateVersion;
                BasePager pager = PagerRegistry.pagerOf(footerView);
                FooterStateTask task = new FooterStateTask(version, footerView, FooterState.NONE_MORE_DATA);
                pager.addTask(task);
            }
            this.state.showTip("\u65e0\u66f4\u591a\u6570\u636e");
        }
        // The refresh view is updated after both successful and failed loads, before the early
        // return.
        ViewRef refreshRef = this.state.refreshRef;
        if (refreshRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshRef");
            throw null;
        }
        RefreshNode refreshView = (RefreshNode) refreshRef.getView();
        if (refreshView != null) {
            refreshView.post(new RefreshTask(refreshView, 1));
        }
        // a failed load leaves the shops and their cache as they were
        if (!success) {
            return Unit.INSTANCE;
        }
        KeyValueCache cache = this.state.cache;
        if (cache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cache");
            throw null;
        }
        // Stores the string form of the whole current list, including shops kept from earlier
        // pages when reset was false.
        cache.setItem("shops", this.state.getShops().items.toString());
        return Unit.INSTANCE;
    }
}
