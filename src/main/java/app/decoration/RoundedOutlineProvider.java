/*
 * Supplies the outline that ViewDecorator installs to clip a view to rounded corners. The owner's
 * radius state is read afresh each time an outline is requested. Per-corner radii become a path
 * outline and a single radius becomes a round rect. Nothing is set when a shadow path exists or
 * when neither kind of radius is given.
 */
package app.decoration;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;
import app.core.RenderFlags;
import app.drawable.DecorationDrawable;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final ViewDecorator owner;

    public RoundedOutlineProvider(ViewDecorator owner) {
        this.owner = owner;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Null or zero-sized views leave the outline untouched.
        if (view != null && outline != null && view.getWidth() > 0 && view.getHeight() > 0) {
            if (owner.shadowPath.length() <= 0) {
                if (owner.cornerRadius == -1.0F) {
                    if (owner.cornerRadii != null) {
                        // The owner's shared path and rect are reset and refilled to the current
                        // view size before use.
                        owner.path().reset();
                        owner.rectF().set(0.0F, 0.0F, (float)view.getWidth(), (float)view.getHeight());
                        Path outlinePath = owner.path();
                        RectF bounds = owner.rectF();
                        float[] radii = owner.cornerRadii;
                        Intrinsics.checkNotNull(radii);
                        outlinePath.addRoundRect(bounds, radii, Path.Direction.CW);
                        // API 30 and up accept any path through setPath; older releases only take
                        // convex paths.
                        if (Build.VERSION.SDK_INT >= 30) {
                            outline.setPath(owner.path());
                        } else {
                            outline.setConvexPath(owner.path());
                        }
                    }
                } else {
                    if (RenderFlags.useCompatDrawing()) {
                        View hostView = owner.viewRef.get();
                        DecorationDrawable layer = null;
                        Drawable foreground = hostView != null ? owner.resolveForeground(hostView) : null;
                        if (foreground instanceof DecorationDrawable) {
                            layer = (DecorationDrawable) foreground;
                        }

                        // Expand the outline by the border width so the border is not clipped
                        int borderWidth = layer != null ? layer.borderWidth : 0;
                        // The negative origin grows the rect on every side. For example, width 100
                        // with border 2 gives left -2 and right 102.
                        outline.setRoundRect(-borderWidth, -borderWidth, view.getWidth() + borderWidth, view.getHeight() + borderWidth, owner.cornerRadius);
                    } else {
                        float radius = owner.cornerRadius;
                        // On API 27 and lower, a radius below 0.5 is raised to 0.5, so a radius of
                        // 0 becomes 0.5.
                        if (Build.VERSION.SDK_INT <= 27 && radius < 0.5F) {
                            radius = 0.5F;
                        }

                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }

                }
            }
        }
    }
}
