/*
 * Packs many small deferred bodies into one Function0. The kind given at construction selects a
 * branch of invoke, and the single payload is cast to whatever that branch works on. Most branches
 * act for their side effects and return Unit.INSTANCE. The others return a value: a new outline
 * provider, a component or a FrameLayout, a string with an optional first character removed, or a
 * Boolean check. A payload of the wrong type for the kind fails with a ClassCastException, and
 * kind 6 always throws a RuntimeException carrying the payload as its message.
 */
package app.decoration;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import app.tasks.PendingActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.animation.AnimationGroup;
import app.bridge.PropertyTarget;
import app.cache.CacheStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import ui.Color;
import app.components.ConfiguredComponent;
import app.components.ContainerComponent;
import app.components.MemoryCacheModule;
import app.config.ModuleConfig;
import jalderel.render.event.AnimationEndListener;
import kotlin.jvm.functions.Function0;
import app.image.ImageElement;
import app.image.ImageLoadCallback;
import kotlin.Lazy;
import kotlin.Unit;
import modules.Module;
import app.modules.PerformanceModule;
import app.naming.PrefixedValue;
import app.page.PageTrace;
import pager.registry.PagerRegistry;
import app.props.PropertyBag;
import kotlin.text.StringsKt;
import app.render.LayoutContext;
import app.render.LayoutContextImpl;
import app.scroll.Attachment;
import app.scroll.AttachmentHost;
import app.scroll.ScrollFilterRule;
import app.shop.ShopListPage;
import app.style.StyledLayer;
import app.richtext.DeferredView;
import app.views.InsetView;
import app.views.LazyLoopListView;
import app.views.ScrollHandler;
import app.views.WrapColumnView;
import app.views.WrapRowView;

/**
 * Deferred action whose "kind" field selects which body runs on invocation.
 */
public final class DeferredAction implements Function0 {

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
                // Each call builds a new provider. ViewDecorator wraps this kind in a lazy, so
                // each decorator creates it at most once.
                return new RoundedOutlineProvider(decorator);
            case 1:
                return Unit.INSTANCE;
            case 2:
                final ModuleConfig config = (ModuleConfig) payload;
                return new ConfiguredComponent(config.source);
            case 3:
                ImageElement image = (ImageElement) payload;
                String url = image.src;
                // Data URIs are never requested directly. The src string is the key into the
                // page's memory cache module, and only a cached value is shown. The prefix match
                // is case-sensitive.
                if (StringsKt.startsWith(url, "data:image", false)) {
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
                    // A cached Drawable is shown at once. Any other non-null cached value is
                    // treated as a String source and loaded with callback mode 1. With nothing
                    // cached, the image is left as it is.
                    if (cached instanceof Drawable) {
                        image.setImageDrawable((Drawable) cached);
                    } else if (cached != null) {
                        image.loadImage(image.buildRequest((String) cached), new ImageLoadCallback(image, url, 1));
                    }
                } else if (url.length() > 0) {
                    image.loadImage(image.buildRequest(url), new ImageLoadCallback(image, url, 0));
                }
                return Unit.INSTANCE;
            case 4:
                final LazyLoopListView listView = (LazyLoopListView) payload;
                Object o = listView.extras().get("lazy_loop_scroll_event_filter_rule");
                ScrollFilterRule filterRule;
                if (o instanceof ScrollFilterRule) {
                    filterRule = (ScrollFilterRule) o;
                } else {
                    filterRule = null;
                }

                // A rule is dropped only once its expireTime, in wall-clock milliseconds, has
                // passed. For example, expireTime 1000 with now 1500 removes it, while a rule
                // still in force stays in extras.
                if (filterRule != null && filterRule.expireTime < System.currentTimeMillis()) {
                    // Before the rule is removed, restoreScroll turns scrolling back on by setting
                    // scrollEnabled to 1.
                    if (filterRule.restoreScroll) {
                        ((ScrollHandler) listView.scrollHandler()).setProp(1, "scrollEnabled");
                    }
                    listView.extras().remove("lazy_loop_scroll_event_filter_rule");
                }
                return Unit.INSTANCE;
            case 5:
                final Attachment attachment = (Attachment) payload;
                // A retained attachment keeps its host. Otherwise the attachment is released once
                // and host is cleared, so a second call finds null and does nothing.
                if (!attachment.retained) {
                    AttachmentHost host = attachment.host;
                    if (host != null) {
                        host.release(attachment);
                        attachment.host = null;
                    }
                }
                return Unit.INSTANCE;
            case 6:
                String msg = (String) payload;
                throw new RuntimeException(msg);
            case 7:
                final PendingActions pendingActions = (PendingActions) payload;
                // The list is copied and cleared before running. Actions queued while the loop
                // runs land in the emptied list and wait for the next flush, and they do not
                // disturb this iteration.
                List pending = CollectionsKt.toList((ArrayList) pendingActions.pending);
                ((ArrayList) pendingActions.pending).clear();
                for (Function0 action : (List<Function0>) pending) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 8:
                final PrefixedValue prefixed = (PrefixedValue) payload;
                // The lazy flag is computed on first use. When it is true, exactly one leading
                // character is dropped, so "#abc" becomes "abc".
                boolean strip = (Boolean) ((Lazy) prefixed.stripPrefix).getValue();
                String stripped = (String) prefixed.value;
                if (strip) {
                    stripped = stripped.substring(1);
                }
                return stripped;
            case 9:
                // Runs each action in list order. Unlike kind 7, the list is neither copied nor
                // cleared.
                List<Function0> actions = (List<Function0>) payload;
                for (Function0 action : actions) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                ContainerComponent component = (ContainerComponent) payload;
                View container = new FrameLayout(component.context);
                // The container gets wrap-content width and match-parent height.
                container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return container;
            case 11:
                PageTrace pageTrace = (PageTrace) payload;
                // The eight timing fields go, under snake_case keys, as one JSON string to the
                // performance module's onPageCreateFinish native call.
                PerformanceModule performance = (PerformanceModule) PagerRegistry.getPager().acquireModule("KRPerformanceModule");
                HashMap map = new HashMap<>();
                map.put("on_create_start", pageTrace.onCreateStart);
                map.put("on_create_end", pageTrace.onCreateEnd);
                map.put("on_build_start", pageTrace.onBuildStart);
                map.put("on_build_end", pageTrace.onBuildEnd);
                map.put("on_layout_start", pageTrace.onLayoutStart);
                map.put("on_layout_end", pageTrace.onLayoutEnd);
                map.put("on_new_page_start", pageTrace.onNewPageStart);
                map.put("on_new_page_end", pageTrace.onNewPageEnd);
                Module.callNative(performance, false, "onPageCreateFinish", new JSONObject(map).toString(), null, false, 8);
                return Unit.INSTANCE;
            case 12:
                ShopListPage page = (ShopListPage) payload;
                // True when the shop name has at least one non-whitespace character.
                return !StringsKt.isBlank(page.getShop().name);
            case 13:
                CacheStore store = (CacheStore) payload;
                store.entries.clear();
                return Unit.INSTANCE;
            case 14:
                final Function0 task = (Function0) payload;
                task.invoke();
                return Unit.INSTANCE;
            case 15:
                final WrapRowView row = (WrapRowView) payload;
                PropertyBag props = row.props;
                String propVal = props != null ? props.getString("isLineBreakMargin", "") : null;
                // A null props bag leaves propVal null, and areEqual then returns false. Only the
                // exact string "1" fires onLineBreakMargin.
                if (Intrinsics.areEqual(propVal, "1")) {
                    row.events().fire(null, "onLineBreakMargin");
                }
                return Unit.INSTANCE;
            case 16:
                DeferredView deferredView = (DeferredView) payload;
                deferredView.ready = true;
                return Unit.INSTANCE;
            case 17:
                final InsetView insetView = (InsetView) payload;
                PropertyTarget inset = insetView.insetTarget;
                if (inset != null) {
                    // Sets contentInset to four zero values followed by 1; a view without an inset
                    // target is skipped.
                    PropertyTarget.setProperty(inset, "contentInset", "0.0 0.0 0.0 0.0 1");
                }
                return Unit.INSTANCE;
            case 18:
                WrapColumnView column = (WrapColumnView) payload;
                PropertyBag props2 = column.props;
                String propVal2 = props2 != null ? props2.getString("isLineBreakMargin", "") : null;
                // Same rule as kind 15, applied to the column view.
                if (Intrinsics.areEqual(propVal2, "1")) {
                    column.events().fire(null, "onLineBreakMargin");
                }
                return Unit.INSTANCE;
            case 19:
                final AnimationGroup group = (AnimationGroup) payload;
                // Each call counts one finished animation. The listener hears about it only when
                // the count reaches exactly zero: with pendingCount 3, the third call notifies it.
                // Later calls push the count below zero and notify nothing.
                if (--group.pendingCount == 0) {
                    AnimationEndListener listener = group.listener;
                    if (listener != null) {
                        // The end is always reported as not cancelled, and a null group name is
                        // passed as "".
                        Boolean cancelled = false;
                        String groupName = group.name;
                        if (groupName == null) {
                            groupName = "";
                        }

                        listener.onAnimationEnd(group, cancelled, groupName, group.tag);
                    }
                }
                return Unit.INSTANCE;
            default:
                StyledLayer layer = (StyledLayer) payload;
                // Any kind outside 0 to 19 lands here. It returns true when the layer's delegated
                // colour differs from Color.DEFAULT.
                return !Intrinsics.areEqual((Color) layer.colorDelegate.getValue(layer, StyledLayer.PROPERTIES[0]), Color.DEFAULT);
        }
    }
}
