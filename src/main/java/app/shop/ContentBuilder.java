package app.shop;

import views.TextAttr;
import views.TextView;

public final class ContentBuilder implements functions.Lambda1 {
    public final int id;
    public final String text;

    public ContentBuilder(String text, int id) {
        this.id = id;
        this.text = text;
    }

    @Override // functions.Lambda1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                views.DivView view = (views.DivView) obj;
                view.attr(new StyleBuilder(9));
                com.bumptech.glide.e_2.c(view, new ContentBuilder(this.text, 2));
                com.bumptech.glide.e_2.c(view, new StyleBuilder(10));
                return core.VoidResult.INSTANCE;
            }
            case 1: {
                ui.BaseView image = (views.ImageView) obj;
                image.attr(new ContentBuilder(this.text, 3));
                return core.VoidResult.INSTANCE;
            }
            case 2: {
                views.DivView view = (views.DivView) obj;
                view.attr(new StyleBuilder(15));
                com.bumptech.glide.c_2.b(view, new ContentBuilder(this.text, 4));
                return core.VoidResult.INSTANCE;
            }
            case 3: {
                views.ImageAttr attr = (views.ImageAttr) obj;
                attr.size(18.0F, 18.0F);
                String path = this.text + ".png";
                androidx.emoji2.text.r_2 uri;
                if (path.startsWith("assets://#pageName#/")) {
                    String prefix = path.substring(0, 20);
                    String fileName = path.substring(20);
                    uri = new androidx.emoji2.text.r_2(prefix, fileName, 8, false);
                } else {
                    uri = new androidx.emoji2.text.r_2("assets://#pageName#/", path, 8, false);
                }
                com.bumptech.glide.e_2.G(attr, uri);
                return core.VoidResult.INSTANCE;
            }
            case 4: {
                ui.BaseView textView = (TextView) obj;
                textView.attr(new ContentBuilder(this.text, 5));
                return core.VoidResult.INSTANCE;
            }
            case 5: {
                TextAttr attr = (TextAttr) obj;
                attr.text(this.text);
                TextAttr.fontSize(attr, 18.0F);
                attr.color(ui.Color.BLACK.withAlpha(0.6F));
                com.bumptech.glide.c_2.G(attr, 0.0F, 0.0F, -18.0F, 11);
                return core.VoidResult.INSTANCE;
            }
            default: {
                TextAttr attr = (TextAttr) obj;
                attr.text(this.text);
                return core.VoidResult.INSTANCE;
            }
        }
    }
}
