/*
 * Holds background, border, gradient, corner and shadow settings for one view and turns them into
 * drawables and an outline. Callers set the public fields and then call an update method.
 * updateBorder and updateGradient fill layers with ids 1 and 2 of one shared LayerDrawable and
 * install it as the background. updateDashedBorder builds a foreground drawable, and updateOutline
 * decides whether RoundedOutlineProvider clips the view. The view is held weakly, and any step
 * that touches it is skipped once it is gone. Paths, rects and the layer drawable are created
 * lazily and reused.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.core.RenderFlags;
import app.drawable.BorderStyle;
import app.drawable.DecorationDrawable;
import kotlin.Triple;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import app.render.LayoutContext;
import app.render.RenderUtils;

/**
 * 装饰器模式 - 为View添加背景、边框资源
 */
public final class ViewDecorator {

    /**
     * Every use checks for null, since the view may already be collected.
     */
    public final WeakReference<View> viewRef;
    /**
     * Null unless the view's Context is itself a LayoutContext.
     */
    public final LayoutContext jalderelContext;
    /**
     * Holds the foreground in place of the view when compat drawing or useCustomForeground is on;
     * resolveForeground returns it in those cases.
     */
    public Drawable savedForeground;
    public boolean useCustomForeground;
    public final Lazy outlinePathLazy;
    public final Lazy outlineRectLazy;
    public final Lazy paintLazy;
    public final Lazy layerDrawableLazy;
    public int backgroundColor;
    public String backgroundGradient;
    /**
     * -1 means no single radius, and cornerRadii then gives per-corner values if set.
     */
    public float cornerRadius;
    /**
     * Passed to Path.addRoundRect, so it must hold eight values: an x and a y radius for each
     * corner.
     */
    public float[] cornerRadii;
    public String borderColor;
    public String dashedBorder;
    public boolean clipEnabled;
    public String shadowColor;
    public float elevation;
    public float shadowOffset;
    public float shadowRadius;
    public boolean outlineEnabled;
    /**
     * A non-empty value turns off the rounded outline and makes each decoration layer clip to
     * path().
     */
    public String shadowPath;
    public int strokeStyle;
    public Matrix transformMatrix;
    /**
     * The RoundedOutlineProvider comes from DeferredAction kind 0 and is built at most once.
     */
    public final Object lazyOutlineProvider;
    public final LayerDrawable layerDrawable() {
        return (LayerDrawable) this.layerDrawableLazy.getValue();
    }

    public final Paint paint() {
        return (Paint) this.paintLazy.getValue();
    }

    public final Path path() {
        return (Path) this.outlinePathLazy.getValue();
    }

    public final RectF rectF() {
        return (RectF) this.outlineRectLazy.getValue();
    }

    public ViewDecorator(View targetView) {
        this.viewRef = new WeakReference<>(targetView);
        Context context = targetView.getContext();
        this.jalderelContext = context instanceof LayoutContext ? (LayoutContext) context : null;
        // These lazies back path(), rectF(), paint() and layerDrawable(), and are read only
        // through those getters.
        this.outlinePathLazy = LazyKt.lazy(new DecoratorInitializer(0));
        this.outlineRectLazy = LazyKt.lazy(new DecoratorInitializer(1));
        this.paintLazy = LazyKt.lazy(new DecoratorInitializer(2));
        this.layerDrawableLazy = LazyKt.lazy(new DecoratorInitializer(3));
        this.backgroundGradient = "";
        // Starts at -1, the marker for no single radius that updateOutline and the outline
        // provider both check.
        this.cornerRadius = -1.0F;
        this.borderColor = "";
        this.dashedBorder = "";
        this.clipEnabled = true;
        this.shadowColor = "";
        this.outlineEnabled = true;
        this.shadowPath = "";
        this.lazyOutlineProvider = LazyKt.lazy(new DeferredAction(0, this));
    }

    public final Drawable resolveForeground(View view) {
        // Returns the view's real foreground only when neither compat drawing nor
        // useCustomForeground is on. Otherwise it returns the saved one, which may be null.
        return !RenderFlags.useCompatDrawing() && !this.useCustomForeground ? view.getForeground() : this.savedForeground;
    }

    /** The background colour as animations read and write it; update() shows it. */
    public final int getColor() {
        return this.backgroundColor;
    }

    public final void setColor(int color) {
        this.backgroundColor = color;
    }

    public final void update() {
        // Refreshes only the layer with id 1, which carries the background colour as well as the
        // border colour.
        this.updateBorder();
    }

    public final void setTransformMatrix(Matrix value) {
        // An equal matrix, or null replacing null, skips the invalidate.
        if (!Intrinsics.areEqual(this.transformMatrix, value)) {
            this.transformMatrix = value;
            View view = this.viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }

    }

    public final void updateOutline() {
        View view = this.viewRef.get();
        if (view != null) {
            // A radius is set either as a single value or as at least one positive corner
            boolean hasRadius;
            // For example, cornerRadius -1 with radii all 0 counts as no radius, so clipping is
            // turned off.
            if (this.cornerRadius == -1.0F) {
                hasRadius = false;
                float[] radii = this.cornerRadii;
                if (radii != null) {
                    for (float radius : radii) {
                        if (radius > 0.0F) {
                            hasRadius = true;
                            break;
                        }
                    }
                }
            } else {
                hasRadius = true;
            }

            // Clipping needs the outline enabled, zero elevation, no shadow path and some radius.
            // Failing any of these removes the provider and clipping.
            if (this.outlineEnabled && this.elevation == 0.0F && this.shadowPath.length() == 0 && hasRadius) {
                RoundedOutlineProvider provider = (RoundedOutlineProvider) ((Lazy) this.lazyOutlineProvider).getValue();
                view.setOutlineProvider(provider);
                // The lazy always yields a constructed provider, so this branch turns clipping on.
                view.setClipToOutline(provider != null);
                view.invalidate();
            } else {
                view.setOutlineProvider(null);
                view.setClipToOutline(false);
                view.invalidate();
            }

        }
    }

    public final void updateBorder() {
        // Layer id 1 is created on the first call and reused after that.
        Drawable drawable = this.layerDrawable().findDrawableByLayerId(1);
        if (drawable == null) {
            DecorationDrawable created = new DecorationDrawable();
            drawable = created;
            created.context = this.jalderelContext;
            created.hostView = this.viewRef.get();
            if (RenderFlags.useCompatDrawing()) {
                // In compat mode the slot is 0 when no gradient layer (id 2) exists yet, otherwise
                // 1. The id is set first so that setDrawableByLayerId finds the slot.
                int pos = this.layerDrawable().findDrawableByLayerId(2) == null ? 0 : 1;
                this.layerDrawable().setId(pos, 1);
                this.layerDrawable().setDrawableByLayerId(1, drawable);
            } else {
                // Otherwise the drawable is appended, and the index that addLayer returns is
                // tagged with id 1.
                this.layerDrawable().setId(this.layerDrawable().addLayer(drawable), 1);
            }
        }

        DecorationDrawable layer = (DecorationDrawable) drawable;
        layer.setColor(this.backgroundColor);
        layer.applyBorderColor(this.borderColor);
        // With a shadow path, the layer clips to the shared path(); otherwise its clip is removed.
        layer.clipPath = this.shadowPath.length() > 0 ? this.path() : null;
        layer.updateShape();
        layer.refresh();
        // Ends by making sure the shared layer drawable is the view's background.
        this.applyBackground();
    }

    public final void updateGradient() {
        Drawable drawable = this.layerDrawable().findDrawableByLayerId(2);
        if (drawable == null) {
            DecorationDrawable created = new DecorationDrawable();
            drawable = created;
            created.context = this.jalderelContext;
            created.hostView = this.viewRef.get();
            if (RenderFlags.useCompatDrawing()) {
                int pos = this.layerDrawable().findDrawableByLayerId(1) == null ? 0 : 1;
                this.layerDrawable().setId(pos, 2);
                this.layerDrawable().setDrawableByLayerId(2, drawable);
            } else {
                this.layerDrawable().setId(this.layerDrawable().addLayer(drawable), 2);
            }
        }

        DecorationDrawable layer = (DecorationDrawable) drawable;
        String gradient = this.backgroundGradient;
        // Parsing runs only when the spec string has changed; gradientSpec records the last one
        // applied.
        if (!Intrinsics.areEqual(layer.gradientSpec, gradient)) {
            if (gradient.equals("")) {
                // An empty spec clears the gradient to two fully transparent colours.
                layer.setColors(new int[]{0, 0});
            } else {
                Triple spec = RenderUtils.parseLinearGradient(gradient);
                int[] colors = (int[]) spec.getSecond();
                layer.setOrientation((GradientDrawable.Orientation) spec.getFirst());
                // Colour positions, the third element, are passed only on API 29 and up; older
                // releases spread the colours evenly.
                if (Build.VERSION.SDK_INT >= 29) {
                    layer.setColors(colors, (float[]) spec.getThird());
                } else {
                    layer.setColors(colors);
                }
            }

            layer.gradientSpec = gradient;
        }

        layer.applyBorderColor(this.borderColor);
        layer.clipPath = this.shadowPath.length() > 0 ? this.path() : null;
        layer.updateShape();
        layer.refresh();
        this.applyBackground();
    }

    public final void updateDashedBorder() {
        View view = this.viewRef.get();
        if (view != null) {
            Drawable foregroundDrawable = this.resolveForeground(view);
            // Reuses the current foreground when it is already a DecorationDrawable; otherwise a
            // new one replaces it.
            if (!(foregroundDrawable instanceof DecorationDrawable)) {
                foregroundDrawable = new DecorationDrawable();
            }

            DecorationDrawable layer = (DecorationDrawable) foregroundDrawable;
            layer.context = this.jalderelContext;
            String border = this.dashedBorder;
            if (!Intrinsics.areEqual(layer.borderSpec, border)) {
                // The format is "width style color". For example, "1 dashed #FF0000" gives width
                // dp2pxInt(1), style DASHED and that colour. Any style other than dashed or dotted
                // becomes SOLID.
                List parts = StringsKt.split(border, new String[]{" "}, false, 0);
                // A non-empty spec without exactly three parts leaves the old border and is not
                // recorded, so it is parsed again on the next call.
                if (parts.size() == 3) {
                    layer.borderWidth = RenderUtils.dp2pxInt(layer.context, Float.parseFloat((String) parts.get(0)));
                    String style = (String) parts.get(1);
                    layer.borderStyle = Intrinsics.areEqual(style, "dashed") ? BorderStyle.DASHED : (Intrinsics.areEqual(style, "dotted") ? BorderStyle.DOTTED : BorderStyle.SOLID);
                    layer.borderColor = RenderUtils.parseColor((String) parts.get(2));
                    layer.refresh();
                    layer.borderSpec = border;
                }
                // An empty spec, which splits into one empty part, removes the border by zeroing
                // its width.
                if (border.isEmpty()) {
                    layer.borderWidth = 0;
                    layer.borderSpec = border;
                }
            }

            layer.applyBorderColor(this.borderColor);
            layer.hostView = view;
            layer.foreground = true;
            layer.clipPath = this.shadowPath.length() > 0 ? this.path() : null;
            layer.updateShape();
            layer.refresh();
            // A new drawable is stored on the view or in savedForeground, following
            // resolveForeground's rule. A reused one only needs the view redrawn.
            if (this.resolveForeground(view) != foregroundDrawable) {
                if (!RenderFlags.useCompatDrawing() && !this.useCustomForeground) {
                    view.setForeground(foregroundDrawable);
                } else {
                    this.savedForeground = foregroundDrawable;
                }
            } else {
                view.invalidate();
            }
        }

    }

    public final void applyBackground() {
        View view = this.viewRef.get();
        if (view != null) {
            // When the layer drawable is already the background, the view is only invalidated
            // instead of being assigned it again.
            if (Intrinsics.areEqual(view.getBackground(), this.layerDrawable())) {
                view.invalidate();
            } else {
                view.setBackground(this.layerDrawable());
            }
        }
    }
}
