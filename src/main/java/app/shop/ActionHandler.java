package app.shop;

import views.AnimatedAttrs;
import views.SpanNode;
import views.TextAttrs;
import views.TextNode;
import views.TransitionNode;
import views.WaterfallListNode;

public final class ActionHandler implements functions.Lambda1 {

    public final int kind;
    public final CityViewModel owner;

    public ActionHandler(final CityViewModel owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object arg0) {
        switch (this.kind) {
            case 0: {
                runtime.Checks.checkNotNullParameter((events.ClickInfo) arg0, "it");
                modules.Router router = this.owner.router;
                if (router == null) {
                    runtime.Checks.throwUninitialized("router");
                    throw null;
                }
                router.openPage("privacy", null);
                break;
            }
            case 1: {
                runtime.Checks.checkNotNullParameter((events.ClickInfo) arg0, "it");
                this.owner.privacyAgreedDelegate.setValue(Boolean.TRUE, CityViewModel.propertyDelegates[0]);
                modules.KeyValueCache cache = this.owner.cache;
                if (cache != null) {
                    cache.setItem("privacy", String.valueOf(this.owner.isPrivacyAgreed()));
                    break;
                } else {
                    runtime.Checks.throwUninitialized("cache");
                    throw null;
                }
            }
            case 2: {
                final WaterfallListNode WaterfallList = (WaterfallListNode) arg0;
                runtime.Checks.checkNotNullParameter(WaterfallList, "$this$WaterfallList");
                WaterfallList.attr(new ShopStyleAttr(5));
                com.bumptech.glide.e_2.J(WaterfallList, new ValueProvider(this.owner, 4), new ItemRenderer(this.owner, 1));
                break;
            }
            case 3: {
                final views.ContainerNode View = (views.ContainerNode) arg0;
                runtime.Checks.checkNotNullParameter(View, "$this$View");
                View.attr(new ShopStyleAttr(11));
                widgets.Buttons.button(View, new ActionHandler(this.owner, 24));
                widgets.Buttons.button(View, new ActionHandler(this.owner, 29));
                break;
            }
            case 4: {
                final SpanNode Span = (SpanNode) arg0;
                runtime.Checks.checkNotNullParameter(Span, "$this$Span");
                Span.color(new ui.RgbaColor(16745728L, 0.8f));
                Span.text("隐私政策");
                Span.setProp("underline", "textDecoration");
                Span.clickHandler = new ActionHandler(this.owner, 0);
                break;
            }
            case 5: {
                runtime.Checks.checkNotNullParameter((events.ClickInfo) arg0, "it");
                this.owner.dialogVisibleDelegate.setValue(Boolean.FALSE, CityViewModel.propertyDelegates[5]);
                break;
            }
            case 6: {
                runtime.Checks.checkNotNullParameter((events.ClickInfo) arg0, "it");
                this.owner.getExclusions().clear();
                break;
            }
            case 7: {
                runtime.Checks.checkNotNullParameter((events.ClickInfo) arg0, "it");
                final modules.KeyValueCache cache2 = this.owner.cache;
                if (cache2 == null) {
                    runtime.Checks.throwUninitialized("cache");
                    throw null;
                }
                final String savedTags = cache2.getItem("exclusion");
                String newTags = collections.CollectionFunctions.joinToString(this.owner.getExclusions(), null, null, null, null, 63);
                // reload only when the exclusions changed
                if (!runtime.Checks.areEqual(savedTags, newTags)) {
                    this.owner.loadData(true);
                    modules.KeyValueCache cache3 = this.owner.cache;
                    if (cache3 == null) {
                        runtime.Checks.throwUninitialized("cache");
                        throw null;
                    }
                    cache3.setItem("exclusion", newTags);
                }
                this.owner.setExclusionPanelVisible(false);
                break;
            }
            case 8: {
                runtime.Checks.checkNotNullParameter((events.ClickInfo) arg0, "it");
                final modules.KeyValueCache cache2 = this.owner.cache;
                if (cache2 == null) {
                    runtime.Checks.throwUninitialized("cache");
                    throw null;
                }
                final String savedTags = cache2.getItem("exclusion");
                String newTags = collections.CollectionFunctions.joinToString(this.owner.getExclusions(), null, null, null, null, 63);
                if (!runtime.Checks.areEqual(savedTags, newTags)) {
                    this.owner.loadData(true);
                    modules.KeyValueCache cache = this.owner.cache;
                    if (cache == null) {
                        runtime.Checks.throwUninitialized("cache");
                        throw null;
                    }
                    cache.setItem("exclusion", newTags);
                }
                this.owner.setExclusionPanelVisible(false);
                break;
            }
            case 9: {
                final WaterfallListNode WaterfallList = (WaterfallListNode) arg0;
                runtime.Checks.checkNotNullParameter(WaterfallList, "$this$WaterfallList");
                this.owner.listRef = new ui.NodeRef(WaterfallList.pageId, WaterfallList.nodeRef);
                WaterfallList.attr(new ShopStyleAttr(1));
                // pull-to-refresh header and load-more footer both start idle
                final ActionHandler refreshInit = new ActionHandler(this.owner, 10);
                final views.RefreshNode refresh = new views.RefreshNode();
                refresh.state = views.RefreshPhase.IDLE;
                WaterfallList.addChild(refresh, refreshInit);
                com.bumptech.glide.e_2.J(WaterfallList, new ValueProvider(this.owner, 2), new ItemRenderer(this.owner, 0));
                final ActionHandler footerInit = new ActionHandler(this.owner, 11);
                final views.FooterRefreshNode footerRefresh = new views.FooterRefreshNode();
                footerRefresh.state = views.FooterRefreshPhase.IDLE;
                WaterfallList.addChild(footerRefresh, footerInit);
                break;
            }
            case 10: {
                final views.RefreshNode Refresh = (views.RefreshNode) arg0;
                runtime.Checks.checkNotNullParameter(Refresh, "$this$Refresh");
                this.owner.refreshRef = new ui.NodeRef(Refresh.pageId, Refresh.nodeRef);
                Refresh.attr(new ShopStyleAttr(7));
                com.bumptech.glide.c_2.b(Refresh, new ActionHandler(this.owner, 13));
                views.RefreshEvents refreshEvents = (views.RefreshEvents) Refresh.getEvent();
                runtime.Checks.checkNotNullParameter(refreshEvents, "$this$event");
                refreshEvents.onStateChanged = new ActionHandler(this.owner, 20);
                break;
            }
            case 11: {
                final views.FooterRefreshNode FooterRefresh = (views.FooterRefreshNode) arg0;
                runtime.Checks.checkNotNullParameter(FooterRefresh, "$this$FooterRefresh");
                this.owner.footerRefreshRef = new ui.NodeRef(FooterRefresh.pageId, FooterRefresh.nodeRef);
                FooterRefresh.attr(new ShopStyleAttr(6));
                views.FooterRefreshEvents footerEvents = (views.FooterRefreshEvents) FooterRefresh.getEvent();
                runtime.Checks.checkNotNullParameter(footerEvents, "$this$event");
                footerEvents.onStateChanged = new ActionHandler(this.owner, 18);
                com.bumptech.glide.c_2.b(FooterRefresh, new ActionHandler(this.owner, 12));
                break;
            }
            case 12: {
                final TextNode Text = (TextNode) arg0;
                runtime.Checks.checkNotNullParameter(Text, "$this$Text");
                Text.attr(new ActionHandler(this.owner, 17));
                break;
            }
            case 13: {
                final TextNode Text = (TextNode) arg0;
                runtime.Checks.checkNotNullParameter(Text, "$this$Text");
                Text.attr(new ActionHandler(this.owner, 19));
                break;
            }
            case 14: {
                final views.ImageNode Image = (views.ImageNode) arg0;
                runtime.Checks.checkNotNullParameter(Image, "$this$Image");
                Image.attr(new ShopStyleAttr(13));
                views.ImageEvents event2 = (views.ImageEvents) Image.getEvent();
                runtime.Checks.checkNotNullParameter(event2, "$this$event");
                event2.click(new ActionHandler(this.owner, 25));
                break;
            }
            case 15: {
                final views.ImageNode Image = (views.ImageNode) arg0;
                runtime.Checks.checkNotNullParameter(Image, "$this$Image");
                Image.attr(new ShopStyleAttr(12));
                views.ImageEvents event3 = (views.ImageEvents) Image.getEvent();
                runtime.Checks.checkNotNullParameter(event3, "$this$event");
                event3.click(new ActionHandler(this.owner, 23));
                break;
            }
            case 16: {
                final AnimatedAttrs attr = (AnimatedAttrs) arg0;
                runtime.Checks.checkNotNullParameter(attr, "$this$attr");
                attr.visible(!this.owner.isPrivacyAgreed());
                attr.animation = ui.Animations.of(0.3f);
                break;
            }
            case 17: {
                final TextAttrs Text = (TextAttrs) arg0;
                runtime.Checks.checkNotNullParameter(Text, "$this$attr");
                Text.color(ui.RgbaColor.LABEL);
                TextAttrs.fontSize(Text, 18f);
                Text.text((String) this.owner.footerTextDelegate.getValue(this.owner, CityViewModel.propertyDelegates[9]));
                break;
            }
            case 18: {
                final views.FooterRefreshPhase phase = (views.FooterRefreshPhase) arg0;
                runtime.Checks.checkNotNullParameter(phase, "it");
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
                    default:
                        throw new androidx.fragment.app.q_2();
                }
                break;
            }
            case 19: {
                final TextAttrs Text = (TextAttrs) arg0;
                runtime.Checks.checkNotNullParameter(Text, "$this$attr");
                Text.color(ui.RgbaColor.LABEL);
                TextAttrs.fontSize(Text, 18f);
                Text.text((String) this.owner.refreshTextDelegate.getValue(this.owner, CityViewModel.propertyDelegates[8]));
                break;
            }
            case 20: {
                final views.RefreshPhase phase = (views.RefreshPhase) arg0;
                runtime.Checks.checkNotNullParameter(phase, "it");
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
                        throw new androidx.fragment.app.q_2();
                }
                break;
            }
            case 21: {
                final AnimatedAttrs attr = (AnimatedAttrs) arg0;
                runtime.Checks.checkNotNullParameter(attr, "$this$attr");
                attr.visible(!this.owner.isPrivacyAgreed());
                attr.absoluteFill();
                attr.animation = ui.Animations.of(0.3f);
                break;
            }
            case 22: {
                final TransitionNode TransitionView = (TransitionNode) arg0;
                runtime.Checks.checkNotNullParameter(TransitionView, "$this$TransitionView");
                TransitionView.attr(new ActionHandler2(this.owner, 1));
                com.bumptech.glide.e_2.c(TransitionView, new ActionHandler2(this.owner, 2));
                break;
            }
            case 23: {
                final events.ClickInfo it = (events.ClickInfo) arg0;
                runtime.Checks.checkNotNullParameter(it, "it");
                modules.Router router = this.owner.router;
                if (router == null) {
                    runtime.Checks.throwUninitialized("router");
                    throw null;
                }
                final json.JsonRecord cityObject = new json.JsonRecord();
                // nationwide or no city selected: open the map on a random city
                cityObject.put("city", (runtime.Checks.areEqual(this.owner.getCity(), "全国") || app.regex.StringFunctions.isBlank(this.owner.getCity())) ? (String) collections.CollectionFunctions.random(this.owner.getCities()) : this.owner.getCity());
                router.openPage("map", cityObject);
                break;
            }
            case 24: {
                final widgets.ButtonNode Button = (widgets.ButtonNode) arg0;
                runtime.Checks.checkNotNullParameter(Button, "$this$Button");
                Button.attr(new StyleBuilder(25));
                widgets.ButtonEvents event4 = (widgets.ButtonEvents) Button.getEvent();
                runtime.Checks.checkNotNullParameter(event4, "$this$event");
                event4.click(new ActionHandler(this.owner, 6));
                break;
            }
            case 25: {
                final events.ClickInfo it2 = (events.ClickInfo) arg0;
                runtime.Checks.checkNotNullParameter(it2, "it");
                this.owner.setExclusionPanelVisible(true);
                break;
            }
            case 26: {
                final views.ContainerNode View = (views.ContainerNode) arg0;
                runtime.Checks.checkNotNullParameter(View, "$this$View");
                View.attr(new ShopStyleAttr(22));
                com.bumptech.glide.c_2.b(View, new ShopStyleAttr(23));
                com.bumptech.glide.e_2.a(View, new ActionHandler2(this.owner, 3));
                break;
            }
            case 27: {
                final widgets.ButtonNode Button = (widgets.ButtonNode) arg0;
                runtime.Checks.checkNotNullParameter(Button, "$this$Button");
                Button.attr(new ShopStyleAttr(19));
                widgets.ButtonEvents event5 = (widgets.ButtonEvents) Button.getEvent();
                runtime.Checks.checkNotNullParameter(event5, "$this$event");
                event5.click(new ActionHandler(this.owner, 1));
                break;
            }
            case 28: {
                final events.ClickInfo it3 = (events.ClickInfo) arg0;
                runtime.Checks.checkNotNullParameter(it3, "it");
                this.owner.dialogVisibleDelegate.setValue(Boolean.TRUE, CityViewModel.propertyDelegates[5]);
                break;
            }
            default: {
                final widgets.ButtonNode Button = (widgets.ButtonNode) arg0;
                runtime.Checks.checkNotNullParameter(Button, "$this$Button");
                Button.attr(new StyleBuilder(27));
                widgets.ButtonEvents event6 = (widgets.ButtonEvents) Button.getEvent();
                runtime.Checks.checkNotNullParameter(event6, "$this$event");
                event6.click(new ActionHandler(this.owner, 7));
                break;
            }
        }
        return core.VoidResult.INSTANCE;
    }

}
