/*
 * Builds and runs an Android animator for one view property picked by kind: 0 colour, 1 frame, 2
 * alpha, and any other value the transform. For the colour, frame and transform kinds, the
 * ViewValueEvaluator writes each interpolated value onto the view while the animator evaluates it,
 * whereas alpha uses an ObjectAnimator. Timing, easing and repetition come from the animation's
 * own fields, and completion is reported through an AnimatorCallback wrapping the given
 * DeferredAction.
 */
package app.animation

import listeners.AnimatorCallback

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import app.decoration.DeferredAction
import app.render.RenderUtils
import views.viewColor

class PropertyAnimation(val kind: Int): ViewAnimation()
{
    var finished = false
    
    var animator: ValueAnimator? = null
    var interpolatorType = 0
    
    override fun cancel() {animator?.cancel()}
    
    override fun start(view: View, listener: DeferredAction?)
    {
        animator = when(kind)
        {
            0 ->
            {
                ValueAnimator.ofObject(
                        ViewValueEvaluator(view, 0),
                        view.viewColor?.color ?: Color.TRANSPARENT,
                        RenderUtils.parseColor(value as String)
                )
            }
            
            2 ->
            {
                // With no value the target alpha is 1f, so the view fades from its current alpha
                // back to fully opaque.
                ObjectAnimator.ofFloat(view, View.ALPHA.name, view.alpha, value?.let {RenderUtils.toFloat(it)} ?: 1f)
            }
            
            1 ->
            {
                ValueAnimator.ofObject(
                        ViewValueEvaluator(view, 1),
                        RenderUtils.getFrame(view),
                        value as Rect
                )
            }
            
            else ->
            {
                ValueAnimator.ofObject(
                        ViewValueEvaluator(view, 2),
                        MatrixValues(view, null),
                        MatrixValues(view, value as String)
                )
            }
        }
        
        animator!!.apply {
            interpolator = when(interpolatorType)
            {
                1 -> AccelerateInterpolator()
                2 -> DecelerateInterpolator()
                3 -> AccelerateDecelerateInterpolator()
                else -> LinearInterpolator()
            }
            
            // Seconds are turned into milliseconds and truncated, so 0.25 becomes 250.
            duration = (durationSeconds * 1000).toLong()
            startDelay = (delay * 1000).toLong()
            
            if (repeating)
            {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
            
            addListener(AnimatorCallback(1, this@PropertyAnimation, listener))
        }
        
        // This is reset before starting, so a restarted animation is not left marked finished from
        // an earlier run.
        finished = false
        animator!!.start()
    }
}
