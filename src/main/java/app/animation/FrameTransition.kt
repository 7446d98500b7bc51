/*
 * Animates either a view's frame rectangle or its transform, chosen once by kind at construction.
 * Kind 0 blends the current frame toward a Rect from the spec, and any other kind blends transform
 * values read from the view toward ones parsed from the spec string. Both paths write to the view
 * through a ViewValueEvaluator built with the matching kind, so setValue only forwards the
 * fraction.
 */
package app.animation

import android.animation.RectEvaluator
import android.animation.TypeEvaluator
import android.graphics.Rect
import android.view.View

import app.render.RenderUtils
import spring.SpringProperty

import views.setViewProperty

class FrameTransition private constructor(val kind: Int, view: View, spec: AnimationSpec?): SpringProperty(0)
{
    val startValue: Any
    val endValue: Any
    val evaluator: TypeEvaluator<Any>
    
    constructor(view: View, spec: AnimationSpec?): this(0, view, spec)
    
    // The extra parameter selects the transform variant
    constructor(view: View, spec: AnimationSpec?, dummy: Byte): this(1, view, spec)
    
    init
    {
        when(kind)
        {
            0 ->
            {
                startValue = RenderUtils.getFrame(view)
                // The spec must be non-null and its value must be a Rect here, or construction
                // throws.
                endValue = spec!!.value as Rect
                
                evaluator = ViewValueEvaluator(view, 1)
            }
            
            else ->
            {
                startValue = MatrixValues(view, null)
                endValue = MatrixValues(view, spec!!.value as String)
                
                evaluator = ViewValueEvaluator(view, 2)
            }
        }
    }
    
    override fun getValue(target: View) = 0f
    
    override fun setValue(target: View, fraction: Float)
    {
        when(kind)
        {
            0 -> (evaluator as ViewValueEvaluator).let {it.view.setViewProperty("frame", (it.evaluator as RectEvaluator).evaluate(fraction, startValue as Rect, endValue as Rect)!!)}
            
            else -> (evaluator as ViewValueEvaluator).interpolateMatrix(fraction, startValue as MatrixValues, endValue as MatrixValues)
        }
    }
}
