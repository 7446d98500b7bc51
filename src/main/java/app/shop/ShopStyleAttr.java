/*
 * Holds one attribute block per kind value. Each block casts arg to the attribute or view type it
 * configures and sets layout, size, color, image or text on it. Most kinds are passed to attr(...)
 * by other builders. Kinds 4, 17 and 23 receive a view and give it another kind for its
 * attributes, and kinds 19 and 28 store another kind as a button's titleAttr. Sizes are fixed
 * numbers, except that kinds 1, 5, 11 and 27 read the page view width or height from pagerData().
 * The only state is kind.
 */
package app.shop;

import buttons.ButtonAttr;
import events.ClickInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import layout.JustifyContent;
import shadow.BoxShadow;
import ui.Color;
import ui.ContainerAttr;
import views.BarAttr;
import views.BlurAttr;
import views.BlurView;
import views.DivAttr;
import views.ImageAttr;
import views.ImageUri;
import views.ImageView;
import views.PanelAttr;
import views.TextAttr;
import views.TextView;
import views.WaterfallAttr;

// Attribute and child builders of the home and map pages; kind selects which one runs.
public final class ShopStyleAttr implements Function1 {
    /**
     * 29 and any value outside 0 to 28 run the default branch, a button title block.
     */
    public final int kind;

    public ShopStyleAttr(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // A kind paired with the wrong receiver fails on its cast, and a null arg fails in
        // checkNotNullParameter.
        switch (kind) {
            case 0:
                {
                    // Kind 0, used by ShopLayoutAction kind 1: a centered row whose children are
                    // pushed to both ends, with 24 set in one padding slot per call.
                    DivAttr attr = (DivAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionRow();
                    attr.alignItemsCenter();
                    attr.padding(Float.NaN, 24.0F, Float.NaN, Float.NaN);
                    attr.padding(Float.NaN, Float.NaN, Float.NaN, 24.0F);
                    attr.justifyContent(JustifyContent.SPACE_BETWEEN);
                    break;
                }
            case 1:
                {
                    WaterfallAttr attr = (WaterfallAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.scrollVertical();
                    // listWidth is assigned inside the argument and the same value is passed to
                    // width, so the two stay equal at the page view width.
                    attr.width(attr.listWidth = attr.pagerData().pageViewWidth());
                    attr.setMarginTop(12.0F);
                    attr.listPadding(0.0F, 24.0F, 0.0F, 24.0F);
                    attr.columnCount(2);
                    attr.lineSpacing = 12.0F;
                    attr.itemSpacing = 12.0F;
                    break;
                }
            case 2:
                {
                    ContainerAttr attr = (ContainerAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionColumn();
                    break;
                }
            case 3:
                {
                    DivAttr attr = (DivAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionRow();
                    attr.alignItemsCenter();
                    break;
                }
            case 4:
                {
                    ImageView image = (ImageView) arg;
                    Intrinsics.checkNotNullParameter(image, "$this$Image");
                    // Kind 4 receives the image itself; kind 10 supplies its 30 by 30 size and
                    // source.
                    image.attr(new ShopStyleAttr(10));
                    break;
                }
            case 5:
                {
                    WaterfallAttr attr = (WaterfallAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    // A third of the page view height, so a height of 900 gives a 300-high list
                    // with four columns.
                    attr.height(attr.pagerData().pageViewHeight() / 3);
                    attr.width(attr.listWidth = attr.pagerData().pageViewWidth());
                    attr.columnCount(4);
                    attr.lineSpacing = 12.0F;
                    attr.itemSpacing = 12.0F;
                    attr.listPadding(12.0F, 12.0F, 12.0F, 12.0F);
                    break;
                }
            case 6:
                {
                    // Kinds 6 and 7 center their content on both axes at fixed heights of 60 and
                    // 50.
                    BarAttr attr = (BarAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.alignItemsCenter();
                    attr.justifyContent(JustifyContent.CENTER);
                    attr.height(60.0F);
                    break;
                }
            case 7:
                {
                    PanelAttr attr = (PanelAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.height(50.0F);
                    attr.alignItemsCenter();
                    attr.justifyContent(JustifyContent.CENTER);
                    break;
                }
            case 8:
                {
                    DivAttr attr = (DivAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionRow();
                    break;
                }
            case 9:
                {
                    DivAttr attr = (DivAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionRow();
                    attr.alignItemsCenter();
                    // Kind 9, used by ShopLayoutAction kind 5: a 25-high row with radius 12, a
                    // bottom margin of 8 and 10 set in one padding slot per call.
                    attr.height(25.0F);
                    attr.setMarginBottom(8.0F);
                    attr.padding(Float.NaN, 10.0F, Float.NaN, Float.NaN);
                    attr.padding(Float.NaN, Float.NaN, Float.NaN, 10.0F);
                    attr.setBorderRadius(12.0F);
                    attr.setBackgroundColor(new Color(16119285L, 1.0F));
                    break;
                }
            case 10:
                {
                    ImageAttr attr = (ImageAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.size(30.0F, 30.0F);
                    attr.src(new ImageUri("assets://#pageName#/", "chef.png"));
                    break;
                }
            case 11:
                {
                    DivAttr attr = (DivAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionRow();
                    attr.justifyContent(JustifyContent.SPACE_EVENLY);
                    attr.height(38.0F);
                    // Full page view width, shared by SPACE_EVENLY among the row's children at a
                    // fixed height of 38.
                    attr.width(attr.pagerData().pageViewWidth());
                    break;
                }
            case 12:
                {
                    ImageAttr attr = (ImageAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.size(22.0F, 22.0F);
                    attr.src(new ImageUri("assets://#pageName#/", "locate.png"));
                    break;
                }
            case 13:
                {
                    ImageAttr attr = (ImageAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.size(22.0F, 22.0F);
                    attr.src(new ImageUri("assets://#pageName#/", "select.png"));
                    attr.setMargin(Float.NaN, Float.NaN, Float.NaN, 0.0F);
                    break;
                }
            case 14:
                {
                    ContainerAttr attr = (ContainerAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.justifyContent(JustifyContent.FLEX_START);
                    break;
                }
            case 15:
                // Kind 15 is a click handler that only checks its ClickInfo and runs no action;
                // ShopViewBuilder kind 1 attaches it to a fade layer.
                Intrinsics.checkNotNullParameter((ClickInfo) arg, "it");
                break;
            case 16:
                {
                    DivAttr attr = (DivAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.setBorderRadius(12.0F);
                    attr.padding(10.0F, 10.0F, 10.0F, 10.0F);
                    // Kind 16, the card of ShopViewBuilder kind 4, is white at 0.75 alpha with a
                    // shadow; that builder adds a BlurView configured by kind 17 inside it.
                    attr.setBackgroundColor(Color.WHITE.withAlpha(0.75F));
                    attr.setBoxShadow(new BoxShadow(Color.SHADOW));
                    break;
                }
            case 17:
                {
                    BlurView blur = (BlurView) arg;
                    Intrinsics.checkNotNullParameter(blur, "$this$Blur");
                    // Kind 17 receives the BlurView itself and applies kind 18, which calls
                    // resetPosition.
                    blur.attr(new ShopStyleAttr(18));
                    break;
                }
            case 18:
                {
                    BlurAttr attr = (BlurAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.resetPosition();
                    break;
                }
            case 19:
                {
                    ButtonAttr attr = (ButtonAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    // The title is configured by kind 24, which sets its font size, weight, color
                    // and text.
                    attr.titleAttr = new ShopStyleAttr(24);
                    attr.padding(12.0F, 12.0F, 12.0F, 12.0F);
                    attr.height(56.0F);
                    attr.setBackgroundColor(new Color(16745728L, 0.8F));
                    attr.highlightBackgroundColor = Color.BLACK.withAlpha(0.1F);
                    attr.setBorderRadius(12.0F);
                    break;
                }
            case 20:
                {
                    ContainerAttr attr = (ContainerAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    // Kind 20, used by ShopLayoutAction's default modal, places children at
                    // FLEX_END, where kind 14 places them at FLEX_START.
                    attr.justifyContent(JustifyContent.FLEX_END);
                    break;
                }
            case 21:
                {
                    DivAttr attr = (DivAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.setBorderRadius(12.0F);
                    attr.setBackgroundColor(Color.WHITE);
                    attr.setBoxShadow(new BoxShadow(Color.SHADOW));
                    break;
                }
            case 22:
                {
                    DivAttr attr = (DivAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.padding(12.0F, 12.0F, 12.0F, 12.0F);
                    attr.alignItemsCenter();
                    attr.justifyContent(JustifyContent.CENTER);
                    break;
                }
            case 23:
                {
                    TextView textView = (TextView) arg;
                    Intrinsics.checkNotNullParameter(textView, "$this$Text");
                    // Kind 23 receives the text view and takes its attributes from kind 25.
                    textView.attr(new ShopStyleAttr(25));
                    break;
                }
            case 24:
                {
                    TextAttr text = (TextAttr) arg;
                    Intrinsics.checkNotNullParameter(text, "$this$titleAttr");
                    TextAttr.fontSize(text, 20.0F);
                    text.height(24.0F);
                    // setProp takes the value first and the property name second, as in every
                    // fontWeight, lineHeight and textAlign call here.
                    text.setProp("600", "fontWeight");
                    text.color(Color.WHITE);
                    text.text("\u540c\u610f");
                    break;
                }
            case 25:
                {
                    TextAttr text = (TextAttr) arg;
                    Intrinsics.checkNotNullParameter(text, "$this$attr");
                    text.padding(24.0F, 24.0F, 24.0F, 24.0F);
                    TextAttr.fontSize(text, 22.0F);
                    text.setProp(26.0F, "lineHeight");
                    text.text("\u9690\u79c1\u653f\u7b56");
                    text.color(Color.BLACK);
                    text.setProp("600", "fontWeight");
                    text.setProp("center", "textAlign");
                    break;
                }
            case 26:
                {
                    ImageAttr attr = (ImageAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.size(18.0F, 18.0F);
                    attr.src(new ImageUri("assets://common/", "back.png"));
                    break;
                }
            case 27:
                {
                    DivAttr attr = (DivAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.setPositionAbsolute();
                    attr.height(180.0F);
                    // Kind 27 is an absolute panel 12 in from the left and 24 narrower than the
                    // page, leaving 12 on each side; a 375 width gives 351. Its top at page height
                    // minus 215 puts the 180-high bottom 35 above the page bottom: 812 gives top
                    // 597 and bottom 777.
                    attr.width(attr.pagerData().pageViewWidth() - 24.0F);
                    attr.setPositionTop(attr.pagerData().pageViewHeight() - 215.0F);
                    attr.setPositionLeft(12.0F);
                    attr.padding(12.0F, 28.0F, 12.0F, 28.0F);
                    attr.setBorderRadius(18.0F);
                    attr.setBackgroundColor(Color.WHITE);
                    attr.setBoxShadow(new BoxShadow(Color.SHADOW));
                    break;
                }
            case 28:
                {
                    ButtonAttr attr = (ButtonAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.setMarginTop(24.0F);
                    // The title text and color come from the default branch held in titleAttr.
                    attr.titleAttr = new ShopStyleAttr(29);
                    attr.setBackgroundColor(Color.BLACK.withAlpha(0.8F));
                    attr.height(48.0F);
                    attr.setBorderRadius(18.0F);
                    break;
                }
            default:
                {
                    TextAttr text = (TextAttr) arg;
                    Intrinsics.checkNotNullParameter(text, "$this$titleAttr");
                    text.text("\u5f00\u59cb\u5bfc\u822a");
                    text.color(new Color(4294952783L));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
