/*
 * Holds a view's 2D and 3D transform, read from the view, set to identity or parsed from a string,
 * and pushes it back with apply. Plain properties go straight to View setters. Skew has no View
 * property, so it is carried as a Matrix on a ViewDecorator that EventListenerRegistry finds or
 * creates for the view. reset clears the skew values and the skew matrix, and does nothing when
 * skew is already zero.
 */
package app.animation;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.View;

import app.decoration.ViewDecorator;
import app.render.RenderUtils;
import jalderel.render.event.EventListenerRegistry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class MatrixValues {
    public final View view;
    public float scaleX;
    public float scaleY;
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float translationX;
    public float translationY;
    public float pivotX;
    public float pivotY;
    public float skewX;
    public float skewY;

    public MatrixValues(View view, String str) {
        Intrinsics.checkNotNullParameter(view, "target");
        this.view = view;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        // A null string copies the view's current rotation, scale, translation and pivot; skew
        // stays 0 because View has no skew property to read.
        if (str == null) {
            this.rotation = view.getRotation();
            this.rotationX = view.getRotationX();
            this.rotationY = view.getRotationY();
            this.scaleX = view.getScaleX();
            this.scaleY = view.getScaleY();
            this.translationX = view.getTranslationX();
            this.translationY = view.getTranslationY();
            this.pivotX = view.getPivotX();
            this.pivotY = view.getPivotY();
            return;
        }
        // An empty string means identity: no rotation or translation, unit scale, pivot at the
        // origin.
        if (str.equals("")) {
            this.rotation = 0.0f;
            this.rotationX = 0.0f;
            this.rotationY = 0.0f;
            this.scaleX = 1.0f;
            this.scaleY = 1.0f;
            this.translationX = 0.0f;
            this.translationY = 0.0f;
            this.pivotX = 0.0f;
            this.pivotY = 0.0f;
            reset();
            return;
        }
        // Format is rotation|scaleX scaleY|tx ty|px py, optionally followed by |skewX skewY and
        // then |rotationX rotationY; "45|1 1|0.5 0|0.5 0.5" gives rotation 45 and a translationX
        // of half of RenderUtils.getViewWidth(view).
        List parts = StringsKt.split(str, new String[]{"|"}, false, 0);
        this.rotation = Float.parseFloat((String) parts.get(0));
        List scaleParts = StringsKt.split((CharSequence) parts.get(1), new String[]{" "}, false, 0);
        this.scaleX = Float.parseFloat((String) scaleParts.get(0));
        this.scaleY = Float.parseFloat((String) scaleParts.get(1));
        List translationParts = StringsKt.split((CharSequence) parts.get(2), new String[]{" "}, false, 0);
        // Translation and pivot are factors of the view's width horizontally and of its height
        // vertically, so 0.5 with a width of 200 gives 100.
        this.translationX = Float.parseFloat((String) translationParts.get(0)) * RenderUtils.getViewWidth(view);
        this.translationY = Float.parseFloat((String) translationParts.get(1)) * RenderUtils.getViewHeight(view);
        List pivotParts = StringsKt.split((CharSequence) parts.get(3), new String[]{" "}, false, 0);
        this.pivotX = Float.parseFloat((String) pivotParts.get(0)) * RenderUtils.getViewWidth(view);
        this.pivotY = Float.parseFloat((String) pivotParts.get(1)) * RenderUtils.getViewHeight(view);
        // Rotation about X and Y sits in the sixth part, so it can only be given when a skew part
        // is present too.
        if (parts.size() > 4) {
            List skewParts = StringsKt.split((CharSequence) parts.get(4), new String[]{" "}, false, 0);
            this.skewX = Float.parseFloat((String) skewParts.get(0));
            this.skewY = Float.parseFloat((String) skewParts.get(1));
        }
        if (parts.size() > 5) {
            List rotationParts = StringsKt.split((CharSequence) parts.get(5), new String[]{" "}, false, 0);
            this.rotationX = Float.parseFloat((String) rotationParts.get(0));
            this.rotationY = Float.parseFloat((String) rotationParts.get(1));
        }
    }

    public final void apply() {
        float rotation = this.rotation;
        View view = this.view;
        view.setRotation(rotation);
        view.setRotationX(this.rotationX);
        view.setRotationY(this.rotationY);
        view.setScaleX(this.scaleX);
        view.setScaleY(this.scaleY);
        view.setTranslationX(this.translationX);
        view.setTranslationY(this.translationY);
        view.setPivotX(this.pivotX);
        view.setPivotY(this.pivotY);
        // Camera distance changes only for 3D rotation and is density squared times 1280 times
        // sqrt(5), about 11449 at density 2.
        if (this.rotationX != 0.0f || this.rotationY != 0.0f) {
            float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, Resources.getSystem().getDisplayMetrics());
            view.setCameraDistance(density * density * 1280.0f * (float) Math.sqrt(5.0f));
        }
        float skewX = this.skewX;
        // With no skew, an existing transform holder has its matrix cleared, and no holder is
        // created when none exists.
        if (skewX == 0.0f && this.skewY == 0.0f) {
            ViewDecorator decorator = EventListenerRegistry.findTransform(view);
            if (decorator != null) {
                decorator.setTransformMatrix(null);
            }
        } else {
            // Skew angles are in degrees and become tangent factors around the pivot, so 45
            // degrees gives a factor of about 1.
            double radiansX = Math.toRadians(skewX);
            double radiansY = Math.toRadians(this.skewY);
            ViewDecorator decorator = EventListenerRegistry.obtainTransform(view);
            Matrix matrix = new Matrix();
            matrix.setSkew((float) Math.tan(radiansX), (float) Math.tan(radiansY), this.pivotX, this.pivotY);
            decorator.setTransformMatrix(matrix);
        }
    }

    public final void reset() {
        // Returns early when there is no skew to clear, so the registry is not touched.
        if (this.skewX == 0.0f && this.skewY == 0.0f) {
            return;
        }
        // Zeroed before the holder lookup, so a later apply also takes the no-skew path.
        this.skewY = 0.0f;
        this.skewX = 0.0f;
        ViewDecorator decorator = EventListenerRegistry.findTransform(this.view);
        if (decorator != null) {
            decorator.setTransformMatrix(null);
        }
    }
}
