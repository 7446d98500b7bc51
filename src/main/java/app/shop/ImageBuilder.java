/*
 * Builds an image of 32 by 32 with a corner radius of 16, which is half the side and so gives a
 * circle, showing the item's "image" field. With a nonzero kind it receives the ImageView and
 * attaches a kind 0 copy of itself as the attribute callback, which then sets size, radius and
 * source.
 */
package app.shop;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import views.ImageAttr;
import views.ImageView;

public final class ImageBuilder implements Function1 {
    public final int kind;
    public final JSONObject item;

    /**
     * Any kind other than 0 acts as the view builder, since invoke tests only for 0.
     */
    public ImageBuilder(JSONObject item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                applyAttr((ImageAttr) obj);
                return Unit.INSTANCE;
            default:
                buildImage((ImageView) obj);
                return Unit.INSTANCE;
        }
    }

    private void applyAttr(ImageAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "$this$attr");
        attr.size(32.0f, 32.0f);
        attr.setBorderRadius(16.0f);
        // A missing "image" key gives an empty source instead of an exception.
        attr.src(this.item.optString("image", ""));
    }

    private void buildImage(ImageView image) {
        Intrinsics.checkNotNullParameter(image, "$this$Image");
        image.attr(new ImageBuilder(this.item, 0));
    }
}
