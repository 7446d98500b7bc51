/*
 * Supplies fixed style and content callbacks for the shop screens. Each id picks one switch case,
 * which casts its argument to a view, attribute, span or button-attribute type and returns Unit.
 * The view cases (0, 2, 3, 10, 14 and 30 to 32) only attach an attribute builder with another id.
 * The attribute cases set sizes, margins, colours, fixed labels and asset image names. An argument
 * of any other type makes the cast throw ClassCastException.
 */
package app.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.RootNode;
import ui.ViewNode;
import views.ImageUri;
import views.SpanNode;
import views.TextAttr;
import views.TextView;
import views.WaterfallAttr;
import widgets.Widgets;

public final class StyleBuilder implements Function1 {
    /**
     * Any id without a case, such as the 29 set as a button title in case 25, runs the default
     * case.
     */
    public final int id;

    public StyleBuilder(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                RootNode textView = (TextView) obj;
                textView.attr(new StyleBuilder(5));
                return Unit.INSTANCE;
            }
            case 1: {
                ui.ContainerAttr attr = (views.DivAttr) obj;
                attr.allCenter();
                return Unit.INSTANCE;
            }
            case 2: {
                RootNode image = (views.ImageView) obj;
                image.attr(new StyleBuilder(6));
                return Unit.INSTANCE;
            }
            case 3: {
                RootNode textView = (TextView) obj;
                textView.attr(new StyleBuilder(4));
                return Unit.INSTANCE;
            }
            case 4: {
                TextAttr attr = (TextAttr) obj;
                // Cases 4 and 5 share the 14-point, 60%-opaque black style and differ only in
                // their fixed label.
                attr.text("\u5bfc\u822a");
                TextAttr.fontSize(attr, 14.0F);
                attr.color(ui.Color.BLACK.withAlpha(0.6F));
                return Unit.INSTANCE;
            }
            case 5: {
                TextAttr attr = (TextAttr) obj;
                attr.text("\u7535\u8bdd");
                TextAttr.fontSize(attr, 14.0F);
                attr.color(ui.Color.BLACK.withAlpha(0.6F));
                return Unit.INSTANCE;
            }
            case 6: {
                views.ImageAttr attr = (views.ImageAttr) obj;
                attr.size(32.0F, 32.0F);
                // Image names are given relative to the page asset prefix, as in cases 12 and 18.
                attr.src(new ImageUri("assets://#pageName#/", "navigate.png"));
                return Unit.INSTANCE;
            }
            case 7: {
                ViewNode attr = (views.DivAttr) obj;
                // Cases 7 and 11 are identical half-point grey rules with margin values 12, 0, 12,
                // 0. Case 30 uses 7 and case 31 uses 11.
                attr.setMargin(12.0F, 0.0F, 12.0F, 0.0F);
                attr.height(0.5F);
                attr.setBackgroundColor(ui.Color.GRAY.withAlpha(0.5F));
                return Unit.INSTANCE;
            }
            case 8: {
                ui.ContainerAttr attr = (views.DivAttr) obj;
                attr.flexDirectionRow();
                // Case 8 lays out its children in a row with space between them and also centres
                // them.
                attr.justifyContent(layout.JustifyContent.SPACE_BETWEEN);
                attr.allCenter();
                return Unit.INSTANCE;
            }
            case 9: {
                ViewNode attr = (views.DivAttr) obj;
                attr.setMargin(32.0F, 0.0F, 12.0F, 0.0F);
                return Unit.INSTANCE;
            }
            case 10: {
                views.DivView view = (views.DivView) obj;
                // Builds a row (case 13) holding one image whose attributes come from case 18.
                view.attr(new StyleBuilder(13));
                Widgets.image(view, new StyleBuilder(14));
                return Unit.INSTANCE;
            }
            case 11: {
                ViewNode attr = (views.DivAttr) obj;
                attr.setMargin(12.0F, 0.0F, 12.0F, 0.0F);
                attr.height(0.5F);
                attr.setBackgroundColor(ui.Color.GRAY.withAlpha(0.5F));
                return Unit.INSTANCE;
            }
            case 12: {
                views.ImageAttr attr = (views.ImageAttr) obj;
                attr.size(32.0F, 32.0F);
                attr.src(new ImageUri("assets://#pageName#/", "phone.png"));
                return Unit.INSTANCE;
            }
            case 13: {
                ui.ContainerAttr attr = (views.DivAttr) obj;
                // Cases 13 and 15 are the same row layout with items aligned to the centre; 15
                // styles the text row in ContentBuilder case 2.
                attr.flexDirectionRow();
                attr.alignItemsCenter();
                return Unit.INSTANCE;
            }
            case 14: {
                RootNode image = (views.ImageView) obj;
                image.attr(new StyleBuilder(18));
                return Unit.INSTANCE;
            }
            case 15: {
                ui.ContainerAttr attr = (views.DivAttr) obj;
                attr.flexDirectionRow();
                attr.alignItemsCenter();
                return Unit.INSTANCE;
            }
            case 16: {
                views.DivAttr attr = (views.DivAttr) obj;
                attr.flexFill();
                // Only the fourth padding value is set, to 2; the other three are NaN.
                attr.padding(Float.NaN, Float.NaN, Float.NaN, 2.0F);
                return Unit.INSTANCE;
            }
            case 17: {
                views.DivAttr attr = (views.DivAttr) obj;
                // Case 17 is a row of fixed height 92, with space between its children and padding
                // values 12, 28, 12, 28.
                attr.height(92.0F);
                attr.padding(12.0F, 28.0F, 12.0F, 28.0F);
                attr.flexDirectionRow();
                attr.justifyContent(layout.JustifyContent.SPACE_BETWEEN);
                return Unit.INSTANCE;
            }
            case 18: {
                views.ImageAttr attr = (views.ImageAttr) obj;
                // The image is square, with a side one third of the page view width: 125 for a
                // width of 375.
                attr.size(attr.pagerData().pageViewWidth() / 3, attr.pagerData().pageViewWidth() / 3);
                attr.src(new ImageUri("assets://#pageName#/", "yummy.png"));
                return Unit.INSTANCE;
            }
            case 19: {
                views.DivAttr attr = (views.DivAttr) obj;
                attr.setBackgroundColor(ui.Color.GRAY.withAlpha(0.5F));
                attr.setPositionAbsolute();
                attr.alignItemsCenter();
                attr.allCenter();
                // The 40 by 40 box is placed absolutely, with its top at the status bar height,
                // its left at 12 and its content centred.
                attr.setPositionTop(attr.pagerData().statusBarHeight);
                attr.setPositionLeft(12.0F);
                attr.size(40.0F, 40.0F);
                attr.setBorderRadius(28.0F);
                return Unit.INSTANCE;
            }
            case 20: {
                TextAttr attr = (TextAttr) obj;
                TextAttr.fontSize(attr, 20.0F);
                attr.height(24.0F);
                // setProp takes the value first and the key second; here the value is a weight of
                // "600".
                attr.setProp("600", "fontWeight");
                attr.color(ui.Color.WHITE);
                attr.text("\u4e0d\u540c\u610f\u4ec5\u7b80\u5355\u6d4f\u89c8");
                return Unit.INSTANCE;
            }
            case 21: {
                views.DivAttr attr = (views.DivAttr) obj;
                // Builds the borderRadius value by appending floats, which gives the string
                // "0.0,0.0,12.0,12.0".
                attr.setProp(new StringBuilder().append(0.0F).append(',').append(0.0F).append(',').append(12.0F).append(',')
                        .append(12.0F).toString(), "borderRadius");
                attr.setBackgroundColor(ui.Color.WHITE);
                // Only the third padding value is set, to 0; the others are NaN.
                attr.padding(Float.NaN, Float.NaN, 0.0F, Float.NaN);
                return Unit.INSTANCE;
            }
            case 22: {
                views.RichTextAttr attr = (views.RichTextAttr) obj;
                attr.setMargin(12.0F, 12.0F, 12.0F, 12.0F);
                TextAttr.fontSize(attr, 18.0F);
                // Rich text with a margin of 12 on each side, 18-point text and a lineSpacing
                // property of 8.
                attr.setProp(8.0F, "lineSpacing");
                return Unit.INSTANCE;
            }
            case 23: {
                SpanNode span = (SpanNode) obj;
                span.color(ui.Color.BLACK);
                span.text("\u6211\u4eec\u5c0a\u91cd\u5e76\u4fdd\u62a4\u6240\u6709\u7528\u6237\u7684\u4e2a\u4eba\u9690\u79c1\u3002\u4e3a\u4e86\u7ed9\u60a8\u63d0\u4f9b\u66f4\u51c6\u786e\u66f4\u6709\u4e2a\u6027\u5316\u7684\u670d\u52a1\uff0c\u6211\u4eec\u4f1a\u6309\u7167\u9690\u79c1\u653f\u7b56\u7684\u89c4\u5b9a\u4f7f\u7528\u548c\u4fdd\u62a4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\uff0c\u8bf7\u9605\u8bfb ");
                return Unit.INSTANCE;
            }
            case 24: {
                SpanNode span = (SpanNode) obj;
                span.color(ui.Color.BLACK);
                span.text(" \u3002");
                return Unit.INSTANCE;
            }
            case 25: {
                buttons.ButtonAttr attr = (buttons.ButtonAttr) obj;
                // The title style id 29 has no case of its own, so the title gets the default
                // 18-point, 80%-opaque black label.
                attr.titleAttr = new StyleBuilder(29);
                attr.height(38.0F);
                // Each button is half of the page view width less 36: a width of 376 gives 170.
                // Case 27 uses the same formula.
                attr.width((attr.pagerData().pageViewWidth() - 36) / 2);
                attr.setBorderRadius(12.0F);
                attr.highlightBackgroundColor = new ui.Color(16745728L, 0.1F);
                // The border value is the text "0.8 solid " followed by the string form of the
                // colour object.
                attr.setProp("0.8 solid " + new ui.Color(4294935808L), "border");
                return Unit.INSTANCE;
            }
            case 26: {
                WaterfallAttr attr = (WaterfallAttr) obj;
                attr.height(attr.pagerData().pageViewHeight() / 2);
                // The assignment stores the page view width in listWidth and passes the same value
                // to width.
                attr.width(attr.listWidth = attr.pagerData().pageViewWidth());
                // Four columns, with 12 between lines, 12 between items and 12 of padding on each
                // side.
                attr.columnCount(4);
                attr.lineSpacing = 12.0F;
                attr.itemSpacing = 12.0F;
                attr.listPadding(12.0F, 12.0F, 12.0F, 12.0F);
                return Unit.INSTANCE;
            }
            case 27: {
                buttons.ButtonAttr attr = (buttons.ButtonAttr) obj;
                attr.titleAttr = new StyleBuilder(28);
                attr.height(38.0F);
                attr.width((attr.pagerData().pageViewWidth() - 36) / 2);
                // Case 27 is the filled button: an 80%-opaque background, a 10% black highlight
                // and a white title from case 28.
                attr.setBackgroundColor(new ui.Color(16745728L, 0.8F));
                attr.highlightBackgroundColor = ui.Color.BLACK.withAlpha(0.1F);
                attr.setBorderRadius(12.0F);
                return Unit.INSTANCE;
            }
            case 28: {
                TextAttr attr = (TextAttr) obj;
                TextAttr.fontSize(attr, 18.0F);
                attr.color(ui.Color.WHITE);
                attr.text("\u786e\u5b9a");
                return Unit.INSTANCE;
            }
            case 30: {
                RootNode divider = (views.DivView) obj;
                divider.attr(new StyleBuilder(7));
                return Unit.INSTANCE;
            }
            case 31: {
                RootNode divider = (views.DivView) obj;
                divider.attr(new StyleBuilder(11));
                return Unit.INSTANCE;
            }
            case 32: {
                RootNode image = (views.ImageView) obj;
                image.attr(new StyleBuilder(12));
                return Unit.INSTANCE;
            }
            case 33: {
                ViewNode attr = (views.DivAttr) obj;
                attr.padding(16.0F, 16.0F, 16.0F, 16.0F);
                attr.setBackgroundColor(ui.Color.WHITE);
                return Unit.INSTANCE;
            }
            // Also reached by id 29 and any other id without a case; it expects a TextAttr.
            default: {
                TextAttr attr = (TextAttr) obj;
                TextAttr.fontSize(attr, 18.0F);
                attr.color(ui.Color.BLACK.withAlpha(0.8F));
                attr.text("\u91cd\u7f6e");
                return Unit.INSTANCE;
            }
        }
    }
}
