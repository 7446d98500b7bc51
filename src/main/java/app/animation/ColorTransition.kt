/*
 * Drives a view's colour from its current value, or transparent if it has none, toward a colour
 * parsed from the spec string. It is a spring-driven property that blends the two endpoints by the
 * fraction it is given.
 */
package app.animation

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.view.View

import app.render.RenderUtils
import spring.SpringProperty

import views.obtainViewColor
import views.viewColor

class ColorTransition(view: View, spec: AnimationSpec?): SpringProperty(0)
{
    val startColor = view.viewColor?.color ?: Color.TRANSPARENT
    val endColor = RenderUtils.parseColor(spec!!.value as String)
    val evaluator = ViewValueEvaluator(view, 0)
    
    override fun getValue(target: View) = 0f
    override fun setValue(target: View, fraction: Float)
    {
        val color = (evaluator.evaluator as ArgbEvaluator).evaluate(fraction, startColor, endColor) as Int
        val viewColor = evaluator.view.obtainViewColor()
        // An unchanged colour is skipped, so no update runs on frames where the blend has not
        // moved.
        if (color == viewColor.color) return
        
        viewColor.color = color
        viewColor.update()
    }
}
