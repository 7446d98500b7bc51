package app.shop;

import base.ViewRef;
import com.tencent.kuikly.core.log.KLog;
import json.EventData;
import json.ListData;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import module.Cache;
import module.Params;
import pager.Pager;
import pager.PagerImpl;
import reactive.ObservableList;
import views.FooterState;
import views.FooterStateTask;
import views.FooterView;
import views.RefreshTask;
import views.RefreshView;

public final class ShopListUpdater implements Function4<EventData, Boolean, String, Params, Unit> {
    public final boolean reset;
    public final CityViewModel state;

    public ShopListUpdater(boolean reset, CityViewModel state) {
        this.reset = reset;
        this.state = state;
    }

    @Override
    public final Unit invoke(EventData data, Boolean success, String tag, Params params) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(params, "<unused var>");
        ListData list = data.getList("list");
        if (list == null) {
            list = new ListData();
        }
        int pageSize = data.getInt("size");
        int count = list.items.size();
        if (this.reset) {
            this.state.getShops().clear();
        }
        for (int i = 0; i < count; i++) {
            EventData shopData = null;
            Object obj = list.get(i);
            if (obj instanceof EventData) {
                shopData = (EventData) obj;
            }
            if (shopData != null) {
                Shop shop = new Shop();
                shop.fromJson(shopData);
                ObservableList filter = this.state.getFilter();
                if (!filter.items.contains(shop.show)) {
                    this.state.getShops().add(shop);
                }
            }
        }
        this.state.page = data.getInt("page");
        if (count >= pageSize) {
            KLog.INSTANCE.i("network", "add " + count + " shops");
            ViewRef footerRef = this.state.footerRefreshRef;
            if (footerRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("footerRefreshRef");
                throw null;
            }
            FooterView footerView = (FooterView) footerRef.getView();
            if (footerView != null) {
                int version = ++footerView.loadStateVersion;
                Pager pager = com.bumptech.glide.c_2.v(footerView);
                FooterStateTask task = new FooterStateTask(version, footerView, FooterState.SUCCESS);
                ((PagerImpl) pager).addTask(task);
            }
            this.state.showTip("\u4e0a\u6ed1\u52a0\u8f7d\u66f4\u591a");
        } else {
            ViewRef footerRef = this.state.footerRefreshRef;
            if (footerRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("footerRefreshRef");
                throw null;
            }
            FooterView footerView = (FooterView) footerRef.getView();
            if (footerView != null) {
                int version = ++footerView.loadStateVersion;
                Pager pager = com.bumptech.glide.c_2.v(footerView);
                FooterStateTask task = new FooterStateTask(version, footerView, FooterState.NONE_MORE_DATA);
                ((PagerImpl) pager).addTask(task);
            }
            this.state.showTip("\u65e0\u66f4\u591a\u6570\u636e");
        }
        ViewRef refreshRef = this.state.refreshRef;
        if (refreshRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshRef");
            throw null;
        }
        RefreshView refreshView = (RefreshView) refreshRef.getView();
        if (refreshView != null) {
            refreshView.post(new RefreshTask(refreshView, 1));
        }
        Cache cache = this.state.cache;
        if (cache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cache");
            throw null;
        }
        cache.put("shops", this.state.getShops().items.toString());
        return Unit.INSTANCE;
    }
}
