/*
 * Draws a wrapped BitmapDrawable rotated about the centre of its bounds, as an Animatable. start
 * sets running and schedules rotationAnimator through the drawable's callback after frameDelayMs.
 * stop clears the flag and unschedules it. Each draw reads the current rotation angle. Both
 * setBounds overloads forward the bounds to the wrapped drawable, so the bitmap and the rotation
 * pivot use one rectangle.
 */
package app.richtext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import app.callbacks.SwitchRunnable;

public final class RotatingBitmapDrawable extends Drawable implements Animatable {
    public final BitmapDrawable drawable;
    public final long frameDelayMs;
    public final float rotationStep;
    public float rotation;
    public boolean running;
    public final SwitchRunnable rotationAnimator;

    public RotatingBitmapDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
        // Delay in milliseconds between start and the first scheduled run of the animator.
        this.frameDelayMs = 70L;
        this.rotationStep = 30.0f;
        this.rotationAnimator = new SwitchRunnable(3, this);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        BitmapDrawable drawable = this.drawable;
        Rect bounds = drawable.getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // Restoring to the saved count keeps the rotation from affecting later drawing on the same
        // canvas.
        int save = canvas.save();
        // The pivot is the bounds centre: bounds (10,10,50,50) rotate about (30,30).
        canvas.rotate(this.rotation, (width * 0.5f) + bounds.left, (height * 0.5f) + bounds.top);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return 0;
    }

    @Override // android.graphics.drawable.Animatable
    public final boolean isRunning() {
        return this.running;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setBounds(Rect rect) {
        super.setBounds(rect);
        this.drawable.setBounds(rect);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Animatable
    public final void start() {
        // The running check stops repeated start calls from scheduling the animator more than
        // once.
        if (!this.running) {
            this.running = true;
            scheduleSelf(this.rotationAnimator, SystemClock.uptimeMillis() + this.frameDelayMs);
        }
    }

    @Override // android.graphics.drawable.Animatable
    public final void stop() {
        this.running = false;
        unscheduleSelf(this.rotationAnimator);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        this.drawable.setBounds(left, top, right, bottom);
    }
}
