package app.decoration;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.emoji2.text.r_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.animation.AnimationGroup;
import app.bridge.PropertyTarget;
import app.cache.CacheStore;
import app.checks.Checks;
import app.collections.CollectionHelper;
import app.color.ColorValue;
import app.components.ConfiguredComponent;
import app.components.ContainerComponent;
import app.components.MemoryCacheModule;
import app.config.ModuleConfig;
import app.core.AnimationListener;
import app.functions.SizeSupplier;
import app.image.ImageElement;
import app.image.ImageLoadCallback;
import app.lang.LazyRef;
import app.lang.VoidResult;
import app.modules.NativeModule;
import app.modules.PerformanceModule;
import app.naming.PrefixedValue;
import app.page.PageTrace;
import app.page.Pager;
import pager.registry.PagerRegistry;
import app.props.PropertyBag;
import app.regex.StringHelper;
import app.render.LayoutContext;
import app.render.LayoutContextImpl;
import app.scroll.Attachment;
import app.scroll.AttachmentHost;
import app.scroll.ScrollFilterRule;
import app.shop.ShopListPage;
import app.style.StyledLayer;
import app.views.DeferredView;
import app.views.InsetView;
import app.views.LazyLoopListView;
import app.views.ScrollHandler;
import app.views.WrapColumnView;
import app.views.WrapRowView;

/**
 * Deferred action whose "kind" field selects which body runs on invocation.
 */
public final class DeferredAction implements SizeSupplier{

    public final int kind;
    public final Object payload;

    public DeferredAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ViewDecorator decorator = (ViewDecorator) payload;
                return new RoundedOutlineProvider(decorator);
            case 1:
                return VoidResult.INSTANCE;
            case 2:
                final ModuleConfig config = (ModuleConfig) payload;
                return new ConfiguredComponent(config.source);
            case 3:
                ImageElement image = (ImageElement) payload;
                String url = image.src;
                if (StringHelper.startsWith(url, "data:image")) {
                    String key = image.src;
                    LayoutContext renderContext = image.getJalderelRenderContext();
                    Object cached = null;
                    if (renderContext != null) {
                        MemoryCacheModule cacheModule = (MemoryCacheModule) ((LayoutContextImpl) renderContext).getModule("KRMemoryCacheModule");
                        if (cacheModule != null) {
                            Object entry = cacheModule.cache.get(key);
                            if (entry != null) {
                                cached = entry;
                            }
                        }
                    }
                    if (cached instanceof Drawable) {
                        image.setImageDrawable((Drawable) cached);
                    } else if (cached != null) {
                        image.loadImage(image.buildRequest((String) cached), new ImageLoadCallback(image, url, 1));
                    }
                } else if (url.length() > 0) {
                    image.loadImage(image.buildRequest(url), new ImageLoadCallback(image, url, 0));
                }
                return VoidResult.INSTANCE;
            case 4:
                final LazyLoopListView listView = (LazyLoopListView) payload;
                Object o = listView.extras().get("lazy_loop_scroll_event_filter_rule");
                ScrollFilterRule filterRule;
                if (o instanceof ScrollFilterRule) {
                    filterRule = (ScrollFilterRule) o;
                } else {
                    filterRule = null;
                }

                if (filterRule != null && filterRule.expireTime < System.currentTimeMillis()) {
                    if (filterRule.restoreScroll) {
                        ((ScrollHandler) listView.scrollHandler()).setProp(1, "scrollEnabled");
                    }
                    listView.extras().remove("lazy_loop_scroll_event_filter_rule");
                }
                return VoidResult.INSTANCE;
            case 5:
                final Attachment task = (Attachment) payload;
                if (!task.retained) {
                    AttachmentHost host = task.host;
                    if (host != null) {
                        host.release(task);
                        task.host = null;
                    }
                }
                return VoidResult.INSTANCE;
            case 6:
                String msg = (String) payload;
                throw new RuntimeException(msg);
            case 7:
                final r_2 manager = (r_2) payload;
                List pending = CollectionHelper.toList((ArrayList) manager.f);
                ((ArrayList) manager.f).clear();
                for (SizeSupplier action : (List<SizeSupplier>) pending) {
                    action.invoke();
                }
                return VoidResult.INSTANCE;
            case 8:
                final PrefixedValue clue = (PrefixedValue) payload;
                boolean usePkg = (Boolean) ((LazyRef) clue.stripPrefix).getValue();
                String pkg = (String) clue.value;
                if (usePkg) {
                    pkg = pkg.substring(1);
                }
                return pkg;
            case 9:
                List<SizeSupplier> actions = (List<SizeSupplier>) payload;
                for (SizeSupplier suppl : actions) {
                    suppl.invoke();
                }
                return VoidResult.INSTANCE;
            case 10:
                ContainerComponent templateView = (ContainerComponent) payload;
                View fl = new FrameLayout(templateView.context);
                fl.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
                return fl;
            case 11:
                PageTrace pageTrace = (PageTrace) payload;
                PerformanceModule per = (PerformanceModule) ((Pager) PagerRegistry.getPager()).getModule("KRPerformanceModule");
                HashMap map = new HashMap<>();
                map.put("on_create_start", pageTrace.onCreateStart);
                map.put("on_create_end", pageTrace.onCreateEnd);
                map.put("on_build_start", pageTrace.onBuildStart);
                map.put("on_build_end", pageTrace.onBuildEnd);
                map.put("on_layout_start", pageTrace.onLayoutStart);
                map.put("on_layout_end", pageTrace.onLayoutEnd);
                map.put("on_new_page_start", pageTrace.onNewPageStart);
                map.put("on_new_page_end", pageTrace.onNewPageEnd);
                NativeModule.invokeMethod(per, false, "onPageCreateFinish", com.bumptech.glide.d_2.M(map).toString(), null, false, 8);
                return VoidResult.INSTANCE;
            case 12:
                ShopListPage page = (ShopListPage) payload;
                return !StringHelper.isBlank(page.getShop2().name);
            case 13:
                CacheStore store = (CacheStore) payload;
                store.entries.clear();
                return VoidResult.INSTANCE;
            case 14:
                final SizeSupplier tx = (SizeSupplier) payload;
                tx.invoke();
                return VoidResult.INSTANCE;
            case 15:
                final WrapRowView tl = (WrapRowView) payload;
                PropertyBag props = tl.props;
                String propVal = props != null ? props.getString("isLineBreakMargin", "") : null;
                if (Checks.areEqual(propVal, "1")) {
                    tl.events().fire(null, "onLineBreakMargin");
                }
                return VoidResult.INSTANCE;
            case 16:
                DeferredView tx2 = (DeferredView) payload;
                tx2.ready = true;
                return VoidResult.INSTANCE;
            case 17:
                final InsetView ts = (InsetView) payload;
                PropertyTarget inset = ts.insetTarget;
                if (inset != null) {
                    PropertyTarget.setProperty(inset, "contentInset", "0.0 0.0 0.0 0.0 1");
                }
                return VoidResult.INSTANCE;
            case 18:
                WrapColumnView tl2 = (WrapColumnView) payload;
                PropertyBag props2 = tl2.props;
                String propVal2 = props2 != null ? props2.getString("isLineBreakMargin", "") : null;
                if (Checks.areEqual(propVal2, "1")) {
                    tl2.events().fire(null, "onLineBreakMargin");
                }
                return VoidResult.INSTANCE;
            case 19:
                final AnimationGroup info = (AnimationGroup) payload;
                if (--info.pendingCount == 0) {
                    AnimationListener listener = info.listener;
                    if (listener != null) {
                        Boolean boolVal = false;
                        String groupName = info.name;
                        if (groupName == null) {
                            groupName = "";
                        }

                        listener.onFinished(info, boolVal, groupName, info.extra);
                    }
                }
                return VoidResult.INSTANCE;
            default:
                StyledLayer layer = (StyledLayer) payload;
                return !Checks.areEqual((ColorValue) layer.colorDelegate.getValue(layer, StyledLayer.PROPERTIES[0]), ColorValue.DEFAULT);
        }
    }
}
