package app.decoration;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.core.RenderFlags;
import kotlin.jvm.functions.Function0;

/** Makes ViewDecorator's lazy parts: 0 its Path, 1 its RectF, 2 its Paint, 3 its LayerDrawable. */
public final class DecoratorInitializer implements Function0 {
    public final int kind;

    public DecoratorInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new Path();
            case 1:
                return new RectF();
            case 2:
                return new Paint(Paint.ANTI_ALIAS_FLAG);
            default:
                // in compat mode the colour and gradient layers take over two placeholder slots by index
                return new LayerDrawable(RenderFlags.useCompatDrawing()
                        ? new Drawable[]{new ColorDrawable(0), new ColorDrawable(0)} : new Drawable[0]);
        }
    }
}
