/*
 * Implements many small view callbacks for the city page in one Function1 class: the kind number
 * chosen at construction picks one branch of invoke, and every branch works on the shared
 * CityViewModel owner. Builder branches style a node and attach children or event handlers, and
 * those are further ActionHandler, ValueProvider, ItemRenderer or style objects with other kind
 * numbers, so kinds call each other in chains: 9 creates 10 and 11, 10 wires 13 and 20, and 11
 * wires 12 and 18. Event branches change owner state such as privacy consent, city sheet
 * visibility, excluded shows and refresh labels, and may call loadData or open a page through the
 * router. invoke returns Unit whatever the kind.
 */
package app.shop;

import org.json.JSONException;
import org.json.JSONObject;

import directives.Directives;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;
import views.SpanNode;
import views.TextAttr;
import views.TextView;
import views.TransitionAttr;
import views.TransitionView;
import views.WaterfallListNode;
import widgets.Widgets;

/**
 * Callers pick behaviour only through the kind value, so changing what a number means changes
 * every place that constructs that number.
 */
public final class ActionHandler implements Function1 {

    /**
     * Values 0 to 28 each have a branch; any other value, such as 29 from kind 3, falls to the
     * default confirm-button branch.
     */
    public final int kind;
    /**
     * Owner whose router, cache, delegates and refs every branch reads or writes; the handler
     * keeps no state of its own.
     */
    public final CityViewModel owner;

    public ActionHandler(final CityViewModel owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object arg0) {
        switch (this.kind) {
            // Click on the privacy link built by kind 4; it opens the "privacy" page with no
            // parameters.
            case 0: {
                Intrinsics.checkNotNullParameter((events.ClickInfo) arg0, "it");
                modules.Router router = this.owner.router;
                // router is assigned outside this class; a click that arrives before that throws
                // UninitializedPropertyAccessException instead of a NullPointerException.
                if (router == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("router");
                    throw null;
                }
                router.openPage("privacy", null);
                break;
            }
            // Click of the agree button from kind 27: sets consent in the state delegate first,
            // then saves its string form under "privacy".
            case 1: {
                Intrinsics.checkNotNullParameter((events.ClickInfo) arg0, "it");
                // The property array index must match the consent property; kinds 16 and 21 read
                // the same flag to hide the overlay.
                this.owner.privacyAgreedDelegate.setValue(Boolean.TRUE, CityViewModel.propertyDelegates[0]);
                modules.KeyValueCache cache = this.owner.cache;
                if (cache != null) {
                    // Stores whatever isPrivacyAgreed reports after the set above, so the saved
                    // text follows the getter rather than the literal TRUE.
                    cache.setItem("privacy", String.valueOf(this.owner.isPrivacyAgreed()));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cache");
                    throw null;
                }
            }
            // Lists shows: vforIndex repeats ItemRenderer kind 1 for each element that
            // ValueProvider kind 4 returns from the shows list delegate.
            case 2: {
                final WaterfallListNode list = (WaterfallListNode) arg0;
                Intrinsics.checkNotNullParameter(list, "$this$WaterfallList");
                list.attr(new ShopStyleAttr(5));
                Directives.vforIndex(list, new ValueProvider(this.owner, 4), new ItemRenderer(this.owner, 1));
                break;
            }
            // Panel footer with two buttons: kind 24 clears the exclusions and kind 29, through
            // the default branch, confirms them.
            case 3: {
                final views.DivView view = (views.DivView) arg0;
                Intrinsics.checkNotNullParameter(view, "$this$View");
                view.attr(new ShopStyleAttr(11));
                Widgets.button(view, new ActionHandler(this.owner, 24));
                Widgets.button(view, new ActionHandler(this.owner, 29));
                break;
            }
            // Builds the link inside the consent text; clicking it runs kind 0.
            case 4: {
                final SpanNode span = (SpanNode) arg0;
                Intrinsics.checkNotNullParameter(span, "$this$Span");
                span.color(new ui.Color(16745728L, 0.8f));
                span.text("隐私政策");
                span.setProp("underline", "textDecoration");
                span.clickHandler = new ActionHandler(this.owner, 0);
                break;
            }
            // Closes the city sheet; kind 28 opens it through the same delegate index 5.
            case 5: {
                Intrinsics.checkNotNullParameter((events.ClickInfo) arg0, "it");
                this.owner.citySheetVisibleDelegate.setValue(Boolean.FALSE, CityViewModel.propertyDelegates[5]);
                break;
            }
            // Clears the excluded shows without reloading; the reload happens only when the panel
            // is confirmed by kind 7.
            case 6: {
                Intrinsics.checkNotNullParameter((events.ClickInfo) arg0, "it");
                this.owner.getExcludedShows().clear();
                break;
            }
            // Confirms the exclusion panel by comparing the joined exclusion list with the cached
            // text, e.g. shows A and B join to "A, B"; if the cache already holds "A, B" nothing
            // reloads, otherwise the data reloads and the cache is updated.
            case 7: {
                Intrinsics.checkNotNullParameter((events.ClickInfo) arg0, "it");
                final modules.KeyValueCache cache2 = this.owner.cache;
                if (cache2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cache");
                    throw null;
                }
                final String savedTags = cache2.getItem("exclusion");
                // A limit of -1 joins every element, so the "..." truncation text is never added
                // and the cached string is the full list.
                String newTags = CollectionsKt.joinToString(this.owner.getExcludedShows(), ", ", "", "", -1, "...", null);
                // reload only when the exclusions changed
                if (!Intrinsics.areEqual(savedTags, newTags)) {
                    // Reload runs before the new tags are saved; if loadData throws, the cache
                    // keeps the old tags and the next confirm compares against them again.
                    this.owner.loadData(true);
                    modules.KeyValueCache cache3 = this.owner.cache;
                    if (cache3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cache");
                        throw null;
                    }
                    cache3.setItem("exclusion", newTags);
                }
                // The panel closes whether or not anything changed.
                this.owner.setExclusionPanelVisible(false);
                break;
            }
            // Same steps as kind 7: compare with the cache, reload and save on change, then close
            // the panel.
            case 8: {
                Intrinsics.checkNotNullParameter((events.ClickInfo) arg0, "it");
                final modules.KeyValueCache cache2 = this.owner.cache;
                if (cache2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cache");
                    throw null;
                }
                final String savedTags = cache2.getItem("exclusion");
                String newTags = CollectionsKt.joinToString(this.owner.getExcludedShows(), ", ", "", "", -1, "...", null);
                if (!Intrinsics.areEqual(savedTags, newTags)) {
                    this.owner.loadData(true);
                    modules.KeyValueCache cache = this.owner.cache;
                    if (cache == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cache");
                        throw null;
                    }
                    cache.setItem("exclusion", newTags);
                }
                this.owner.setExclusionPanelVisible(false);
                break;
            }
            // Main shop list; its children are added in order: refresh header, one item per shop,
            // then the load-more footer.
            case 9: {
                final WaterfallListNode list = (WaterfallListNode) arg0;
                Intrinsics.checkNotNullParameter(list, "$this$WaterfallList");
                // Keeps a reference to this list in the owner so code outside this builder can
                // reach it later.
                this.owner.listRef = new base.ViewRef(list.pagerId, list.tag);
                list.attr(new ShopStyleAttr(1));
                // pull-to-refresh header and load-more footer both start idle
                final ActionHandler refreshInit = new ActionHandler(this.owner, 10);
                final views.RefreshNode refresh = new views.RefreshNode();
                refresh.state = views.RefreshPhase.IDLE;
                list.addChild(refresh, refreshInit);
                // ItemRenderer kind 0 runs once per element returned by ValueProvider kind 2, the
                // owner's shops.
                Directives.vforIndex(list, new ValueProvider(this.owner, 2), new ItemRenderer(this.owner, 0));
                final ActionHandler footerInit = new ActionHandler(this.owner, 11);
                final views.FooterRefreshNode footerRefresh = new views.FooterRefreshNode();
                footerRefresh.state = views.FooterRefreshPhase.IDLE;
                list.addChild(footerRefresh, footerInit);
                break;
            }
            // Pull-to-refresh header: saves its ref, shows the label from kind 13 and sends state
            // changes to kind 20.
            case 10: {
                final views.RefreshNode refresh = (views.RefreshNode) arg0;
                Intrinsics.checkNotNullParameter(refresh, "$this$Refresh");
                this.owner.refreshRef = new base.ViewRef(refresh.pagerId, refresh.tag);
                refresh.attr(new ShopStyleAttr(7));
                Widgets.text(refresh, new ActionHandler(this.owner, 13));
                views.RefreshEvents refreshEvents = (views.RefreshEvents) refresh.getViewEvent();
                Intrinsics.checkNotNullParameter(refreshEvents, "$this$event");
                refreshEvents.onStateChanged = new ActionHandler(this.owner, 20);
                break;
            }
            // Load-more footer: saves its ref, sends state changes to kind 18 and shows the label
            // from kind 12.
            case 11: {
                final views.FooterRefreshNode footerRefresh = (views.FooterRefreshNode) arg0;
                Intrinsics.checkNotNullParameter(footerRefresh, "$this$FooterRefresh");
                this.owner.footerRefreshRef = new base.ViewRef(footerRefresh.pagerId, footerRefresh.tag);
                footerRefresh.attr(new ShopStyleAttr(6));
                views.FooterRefreshEvents footerEvents = (views.FooterRefreshEvents) footerRefresh.getViewEvent();
                Intrinsics.checkNotNullParameter(footerEvents, "$this$event");
                footerEvents.onStateChanged = new ActionHandler(this.owner, 18);
                Widgets.text(footerRefresh, new ActionHandler(this.owner, 12));
                break;
            }
            // Footer label; its text attributes come from kind 17.
            case 12: {
                final TextView text = (TextView) arg0;
                Intrinsics.checkNotNullParameter(text, "$this$Text");
                text.attr(new ActionHandler(this.owner, 17));
                break;
            }
            // Header label; its text attributes come from kind 19.
            case 13: {
                final TextView text = (TextView) arg0;
                Intrinsics.checkNotNullParameter(text, "$this$Text");
                text.attr(new ActionHandler(this.owner, 19));
                break;
            }
            // Image that opens the exclusion panel through kind 25 when clicked.
            case 14: {
                final views.ImageView image = (views.ImageView) arg0;
                Intrinsics.checkNotNullParameter(image, "$this$Image");
                image.attr(new ShopStyleAttr(13));
                views.ImageEvents event = (views.ImageEvents) image.getViewEvent();
                Intrinsics.checkNotNullParameter(event, "$this$event");
                event.click(new ActionHandler(this.owner, 25));
                break;
            }
            // Image that opens the map page through kind 23 when clicked.
            case 15: {
                final views.ImageView image = (views.ImageView) arg0;
                Intrinsics.checkNotNullParameter(image, "$this$Image");
                image.attr(new ShopStyleAttr(12));
                views.ImageEvents event = (views.ImageEvents) image.getViewEvent();
                Intrinsics.checkNotNullParameter(event, "$this$event");
                event.click(new ActionHandler(this.owner, 23));
                break;
            }
            // Overlay attributes: visible only while consent is not given, with a 0.3 animation,
            // so agreeing through kind 1 hides it.
            case 16: {
                final TransitionAttr attr = (TransitionAttr) arg0;
                Intrinsics.checkNotNullParameter(attr, "$this$attr");
                attr.visible(!this.owner.isPrivacyAgreed());
                attr.animation = ui.Animations.of(0.3f);
                break;
            }
            // Reading footerTextDelegate (index 9) inside the attr block shows whatever kind 18
            // last set.
            case 17: {
                final TextAttr attr = (TextAttr) arg0;
                Intrinsics.checkNotNullParameter(attr, "$this$attr");
                attr.color(ui.Color.BLACK);
                TextAttr.fontSize(attr, 18f);
                attr.text((String) this.owner.footerTextDelegate.getValue(this.owner, CityViewModel.propertyDelegates[9]));
                break;
            }
            // Maps the footer phase ordinal to a label; only ordinal 1 starts a load, with
            // loadData(false), while pull refresh in kind 20 passes true.
            case 18: {
                final views.FooterRefreshPhase phase = (views.FooterRefreshPhase) arg0;
                Intrinsics.checkNotNullParameter(phase, "it");
                switch (phase.ordinal()) {
                    case 0:
                        this.owner.setFooterText("上滑加载更多");
                        break;
                    case 1:
                        this.owner.setFooterText("加载更多中..");
                        this.owner.loadData(false);
                        break;
                    case 2:
                        this.owner.setFooterText("无更多数据");
                        break;
                    case 3:
                        this.owner.setFooterText("点击重试加载更多");
                        break;
                    // Covers ordinals beyond the four known phases, so adding a phase without a
                    // branch fails here at runtime.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            }
            // Reading refreshTextDelegate (index 8) shows whatever kind 20 last set.
            case 19: {
                final TextAttr attr = (TextAttr) arg0;
                Intrinsics.checkNotNullParameter(attr, "$this$attr");
                attr.color(ui.Color.BLACK);
                TextAttr.fontSize(attr, 18f);
                attr.text((String) this.owner.refreshTextDelegate.getValue(this.owner, CityViewModel.propertyDelegates[8]));
                break;
            }
            // Header phase handler: ordinals 0 and 1 only change the label, and ordinal 2 also
            // reloads with loadData(true).
            case 20: {
                final views.RefreshPhase phase = (views.RefreshPhase) arg0;
                Intrinsics.checkNotNullParameter(phase, "it");
                switch (phase.ordinal()) {
                    case 0:
                        this.owner.refreshTextDelegate.setValue("下拉刷新", CityViewModel.propertyDelegates[8]);
                        break;
                    case 1:
                        this.owner.refreshTextDelegate.setValue("松手即可刷新", CityViewModel.propertyDelegates[8]);
                        break;
                    case 2:
                        this.owner.refreshTextDelegate.setValue("正在刷新", CityViewModel.propertyDelegates[8]);
                        this.owner.loadData(true);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            }
            // Like kind 16, but also resets the position before the animation is applied.
            case 21: {
                final TransitionAttr attr = (TransitionAttr) arg0;
                Intrinsics.checkNotNullParameter(attr, "$this$attr");
                attr.visible(!this.owner.isPrivacyAgreed());
                attr.resetPosition();
                attr.animation = ui.Animations.of(0.3f);
                break;
            }
            // Transition container whose attributes come from ModalPartBuilder kind 1 and whose
            // child view comes from kind 2.
            case 22: {
                final TransitionView transitionView = (TransitionView) arg0;
                Intrinsics.checkNotNullParameter(transitionView, "$this$TransitionView");
                transitionView.attr(new ModalPartBuilder(this.owner, 1));
                Widgets.view(transitionView, new ModalPartBuilder(this.owner, 2));
                break;
            }
            // Opens the map page with a "city" parameter taken from the owner's selection.
            case 23: {
                final events.ClickInfo it = (events.ClickInfo) arg0;
                Intrinsics.checkNotNullParameter(it, "it");
                modules.Router router = this.owner.router;
                if (router == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("router");
                    throw null;
                }
                final JSONObject params = new JSONObject();
                // nationwide or no city selected: open the map on a random city
                try {
                    // If the city equals the nationwide label or is blank, a random entry of
                    // getCities() is sent, otherwise the selected city; random throws
                    // NoSuchElementException if the city list is empty.
                    params.put("city", (Intrinsics.areEqual(this.owner.getCity(), "全国") || StringsKt.isBlank(this.owner.getCity())) ? (String) CollectionsKt.random(this.owner.getCities().toList(), Random.Default) : this.owner.getCity());
                } catch (JSONException e) {
                    // put fails only for a null key or a non-finite number, neither possible here,
                    // so it is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
                router.openPage("map", params);
                break;
            }
            // Clear button of the exclusion panel, styled by StyleBuilder 25; a click runs kind 6.
            case 24: {
                final widgets.ButtonView button = (widgets.ButtonView) arg0;
                Intrinsics.checkNotNullParameter(button, "$this$Button");
                button.attr(new StyleBuilder(25));
                widgets.ButtonEvent event = (widgets.ButtonEvent) button.getViewEvent();
                Intrinsics.checkNotNullParameter(event, "$this$event");
                event.click(new ActionHandler(this.owner, 6));
                break;
            }
            // Opens the exclusion panel; kinds 7 and 8 close it.
            case 25: {
                final events.ClickInfo it = (events.ClickInfo) arg0;
                Intrinsics.checkNotNullParameter(it, "it");
                this.owner.setExclusionPanelVisible(true);
                break;
            }
            // Consent body: a text styled by ShopStyleAttr 23, then rich text from
            // ModalPartBuilder kind 3.
            case 26: {
                final views.DivView view = (views.DivView) arg0;
                Intrinsics.checkNotNullParameter(view, "$this$View");
                view.attr(new ShopStyleAttr(22));
                Widgets.text(view, new ShopStyleAttr(23));
                Widgets.richText(view, new ModalPartBuilder(this.owner, 3));
                break;
            }
            // Agree button; a click runs kind 1, which saves consent.
            case 27: {
                final widgets.ButtonView button = (widgets.ButtonView) arg0;
                Intrinsics.checkNotNullParameter(button, "$this$Button");
                button.attr(new ShopStyleAttr(19));
                widgets.ButtonEvent event = (widgets.ButtonEvent) button.getViewEvent();
                Intrinsics.checkNotNullParameter(event, "$this$event");
                event.click(new ActionHandler(this.owner, 1));
                break;
            }
            case 28: {
                final events.ClickInfo it = (events.ClickInfo) arg0;
                Intrinsics.checkNotNullParameter(it, "it");
                this.owner.citySheetVisibleDelegate.setValue(Boolean.TRUE, CityViewModel.propertyDelegates[5]);
                break;
            }
            // Confirm button of the exclusion panel, styled by StyleBuilder 27; a click runs kind
            // 7.
            default: {
                final widgets.ButtonView button = (widgets.ButtonView) arg0;
                Intrinsics.checkNotNullParameter(button, "$this$Button");
                button.attr(new StyleBuilder(27));
                widgets.ButtonEvent event = (widgets.ButtonEvent) button.getViewEvent();
                Intrinsics.checkNotNullParameter(event, "$this$event");
                event.click(new ActionHandler(this.owner, 7));
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
