package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import jalderel.render.event.EventListenerRegistry;

import app.decoration.ViewDecorator;
import app.render.LayoutContext;
import app.render.RenderUtils;

/**
 * A layer of a view's decoration (ViewDecorator): background colour, gradient or border, drawn
 * inside clipPath when one is set.
 */
public class DecorationDrawable extends GradientDrawable {
    public LayoutContext context;
    public int borderWidth;
    public BorderStyle borderStyle = BorderStyle.SOLID;
    public int borderColor;
    public String borderSpec;
    public String gradientSpec;
    public Path clipPath;
    public View hostView;
    public boolean foreground;

    /** A colour string overrides the border colour; an empty one leaves it. */
    public void applyBorderColor(String color) {
        if (color.length() > 0) {
            borderColor = RenderUtils.parseColor(color);
        }
    }

    /** Rounds the layer at its host's corners and strokes the border (dashes three widths long, dots one width long). */
    public void updateShape() {
        ViewDecorator decorator = hostView != null ? EventListenerRegistry.findTransform(hostView) : null;
        if (decorator != null && decorator.cornerRadius != -1.0F) {
            setCornerRadius(decorator.cornerRadius);
        } else if (decorator != null && decorator.cornerRadii != null) {
            setCornerRadii(decorator.cornerRadii);
        }
        float dash = borderStyle == BorderStyle.DASHED ? 3.0F * borderWidth : borderStyle == BorderStyle.DOTTED ? borderWidth : 0.0F;
        setStroke(borderWidth, borderColor, dash, dash);
    }

    public void refresh() {
        invalidateSelf();
        if (hostView != null) {
            hostView.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipPath == null) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
