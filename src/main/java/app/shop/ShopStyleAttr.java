package app.shop;

import base.Color;
import base.ContainerAttr;
import events.ClickParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import layout.Justify;
import style.BoxShadow;
import views.BarAttr;
import views.BlurAttr;
import views.BlurView;
import views.ImageAttr;
import views.ImageView;
import views.PanelAttr;
import views.TextAttr;
import views.TextView;
import views.ViewAttr;
import views.WaterfallAttr;
import widgets.ButtonAttr;

// Attribute and child builders of the shop page; kind selects which one runs.
public final class ShopStyleAttr implements Function1 {
    public final int kind;

    public ShopStyleAttr(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                {
                    ViewAttr attr = (ViewAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionRow();
                    attr.alignItemsCenter();
                    com.bumptech.glide.d_2.I(attr, 0.0F, 24.0F, 0.0F, 13);
                    com.bumptech.glide.d_2.I(attr, 0.0F, 0.0F, 24.0F, 7);
                    attr.justifyContent(Justify.SPACE_BETWEEN);
                    break;
                }
            case 1:
                {
                    WaterfallAttr attr = (WaterfallAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.scrollVertical();
                    attr.width(attr.listWidth = attr.getPagerData().getPageWidth());
                    attr.marginTop(12.0F);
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
                    ViewAttr attr = (ViewAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionRow();
                    attr.alignItemsCenter();
                    break;
                }
            case 4:
                {
                    ImageView image = (ImageView) arg;
                    Intrinsics.checkNotNullParameter(image, "$this$Image");
                    image.attr(new ShopStyleAttr(10));
                    break;
                }
            case 5:
                {
                    WaterfallAttr attr = (WaterfallAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.height(attr.getPagerData().getPageHeight() / 3);
                    attr.width(attr.listWidth = attr.getPagerData().getPageWidth());
                    attr.columnCount(4);
                    attr.lineSpacing = 12.0F;
                    attr.itemSpacing = 12.0F;
                    attr.listPadding(12.0F, 12.0F, 12.0F, 12.0F);
                    break;
                }
            case 6:
                {
                    BarAttr attr = (BarAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.alignItemsCenter();
                    attr.justifyContent(Justify.CENTER);
                    attr.height(60.0F);
                    break;
                }
            case 7:
                {
                    PanelAttr attr = (PanelAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.height(50.0F);
                    attr.alignItemsCenter();
                    attr.justifyContent(Justify.CENTER);
                    break;
                }
            case 8:
                {
                    ViewAttr attr = (ViewAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionRow();
                    break;
                }
            case 9:
                {
                    ViewAttr attr = (ViewAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionRow();
                    attr.alignItemsCenter();
                    attr.height(25.0F);
                    attr.marginBottom(8.0F);
                    com.bumptech.glide.d_2.I(attr, 0.0F, 10.0F, 0.0F, 13);
                    com.bumptech.glide.d_2.I(attr, 0.0F, 0.0F, 10.0F, 7);
                    attr.borderRadius(12.0F);
                    attr.backgroundColor(new Color(16119285L, 1.0F));
                    break;
                }
            case 10:
                {
                    ImageAttr attr = (ImageAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.size(30.0F, 30.0F);
                    com.bumptech.glide.e_2.G(attr,
                            new androidx.emoji2.text.r_2("assets://#pageName#/", "chef.png", 8, false));
                    break;
                }
            case 11:
                {
                    ViewAttr attr = (ViewAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.flexDirectionRow();
                    attr.justifyContent(Justify.SPACE_EVENLY);
                    attr.height(38.0F);
                    attr.width(attr.getPagerData().getPageWidth());
                    break;
                }
            case 12:
                {
                    ImageAttr attr = (ImageAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.size(22.0F, 22.0F);
                    com.bumptech.glide.e_2.G(attr,
                            new androidx.emoji2.text.r_2("assets://#pageName#/", "locate.png", 8, false));
                    break;
                }
            case 13:
                {
                    ImageAttr attr = (ImageAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.size(22.0F, 22.0F);
                    com.bumptech.glide.e_2.G(attr,
                            new androidx.emoji2.text.r_2("assets://#pageName#/", "select.png", 8, false));
                    com.bumptech.glide.c_2.G(attr, 0.0F, 0.0F, 0.0F, 7);
                    break;
                }
            case 14:
                {
                    ContainerAttr attr = (ContainerAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.justifyContent(Justify.FLEX_START);
                    break;
                }
            case 15:
                Intrinsics.checkNotNullParameter((ClickParams) arg, "it");
                break;
            case 16:
                {
                    ViewAttr attr = (ViewAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.borderRadius(12.0F);
                    attr.padding(10.0F, 10.0F, 10.0F, 10.0F);
                    attr.backgroundColor(Color.LIGHT.withAlpha(0.75F));
                    attr.boxShadow(new BoxShadow(Color.SHADOW));
                    break;
                }
            case 17:
                {
                    BlurView blur = (BlurView) arg;
                    Intrinsics.checkNotNullParameter(blur, "$this$Blur");
                    blur.attr(new ShopStyleAttr(18));
                    break;
                }
            case 18:
                {
                    BlurAttr attr = (BlurAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.coverParent();
                    break;
                }
            case 19:
                {
                    ButtonAttr attr = (ButtonAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.titleAttr = new ShopStyleAttr(24);
                    attr.padding(12.0F, 12.0F, 12.0F, 12.0F);
                    attr.height(56.0F);
                    attr.backgroundColor(new Color(16745728L, 0.8F));
                    attr.highlightColor = Color.DARK.withAlpha(0.1F);
                    attr.borderRadius(12.0F);
                    break;
                }
            case 20:
                {
                    ContainerAttr attr = (ContainerAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.justifyContent(Justify.FLEX_END);
                    break;
                }
            case 21:
                {
                    ViewAttr attr = (ViewAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.borderRadius(12.0F);
                    attr.backgroundColor(Color.LIGHT);
                    attr.boxShadow(new BoxShadow(Color.SHADOW));
                    break;
                }
            case 22:
                {
                    ViewAttr attr = (ViewAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.padding(12.0F, 12.0F, 12.0F, 12.0F);
                    attr.alignItemsCenter();
                    attr.justifyContent(Justify.CENTER);
                    break;
                }
            case 23:
                {
                    TextView textView = (TextView) arg;
                    Intrinsics.checkNotNullParameter(textView, "$this$Text");
                    textView.attr(new ShopStyleAttr(25));
                    break;
                }
            case 24:
                {
                    TextAttr text = (TextAttr) arg;
                    Intrinsics.checkNotNullParameter(text, "$this$titleAttr");
                    TextAttr.fontSize(text, 20.0F);
                    text.height(24.0F);
                    text.setProp("600", "fontWeight");
                    text.color(Color.LIGHT);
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
                    text.color(Color.DARK);
                    text.setProp("600", "fontWeight");
                    text.setProp("center", "textAlign");
                    break;
                }
            case 26:
                {
                    ImageAttr attr = (ImageAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.size(18.0F, 18.0F);
                    com.bumptech.glide.e_2.G(attr, new androidx.emoji2.text.r_2("assets://common/", "back.png", 8, false));
                    break;
                }
            case 27:
                {
                    ViewAttr attr = (ViewAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.absolutePosition();
                    attr.height(180.0F);
                    attr.width(attr.getPagerData().getPageWidth() - 24.0F);
                    attr.padding(attr.getPagerData().getPageHeight() - 215.0F, 12.0F, 35.0F, 12.0F);
                    attr.margin(12.0F, 28.0F, 12.0F, 28.0F);
                    attr.borderRadius(18.0F);
                    attr.backgroundColor(Color.LIGHT);
                    attr.boxShadow(new BoxShadow(Color.SHADOW));
                    break;
                }
            case 28:
                {
                    ButtonAttr attr = (ButtonAttr) arg;
                    Intrinsics.checkNotNullParameter(attr, "$this$attr");
                    attr.marginTop(24.0F);
                    attr.titleAttr = new ShopStyleAttr(29);
                    attr.backgroundColor(Color.DARK.withAlpha(0.8F));
                    attr.height(48.0F);
                    attr.borderRadius(18.0F);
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
