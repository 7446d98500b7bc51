/*
 * Interpolates one kind of view value and applies it to the view as a side effect of each
 * evaluation: kind 0 colours, kind 1 frame rectangles and kind 2 transform values. The inner
 * evaluator is chosen from the same kind that evaluate dispatches on, so the two stay in step.
 */
package app.animation

import android.animation.ArgbEvaluator
import android.animation.RectEvaluator
import android.animation.TypeEvaluator
import android.graphics.Rect
import android.view.View

import views.obtainViewColor
import views.setViewProperty

class ViewValueEvaluator(val view: View, val kind: Int): TypeEvaluator<Any>
{
    /**
     * For kind 2, this holds one MatrixValues that serves as a reusable output buffer rather than
     * an evaluator.
     */
    val evaluator = when(kind)
    {
        1 -> RectEvaluator()
        2 -> MatrixValues(view, null)
        
        else -> ArgbEvaluator()
    }
    
    /**
     * This is valid only when kind is 2, since it casts the inner evaluator to MatrixValues. Each
     * of the eleven fields is blended linearly, so a rotation from 0 to 90 at fraction 0.5 gives
     * 45. The same instance is filled and returned on every call, so a caller that keeps it sees
     * it change on the next frame.
     */
    fun interpolateMatrix(fraction: Float, startValue: MatrixValues, endValue: MatrixValues): MatrixValues
    {
        val result = evaluator as MatrixValues
        result.rotation = startValue.rotation + (endValue.rotation - startValue.rotation) * fraction
        result.rotationX = startValue.rotationX + (endValue.rotationX - startValue.rotationX) * fraction
        result.rotationY = startValue.rotationY + (endValue.rotationY - startValue.rotationY) * fraction
        result.scaleX = startValue.scaleX + (endValue.scaleX - startValue.scaleX) * fraction
        result.scaleY = startValue.scaleY + (endValue.scaleY - startValue.scaleY) * fraction
        result.translationX = startValue.translationX + (endValue.translationX - startValue.translationX) * fraction
        result.translationY = startValue.translationY + (endValue.translationY - startValue.translationY) * fraction
        result.pivotX = startValue.pivotX + (endValue.pivotX - startValue.pivotX) * fraction
        result.pivotY = startValue.pivotY + (endValue.pivotY - startValue.pivotY) * fraction
        result.skewX = startValue.skewX + (endValue.skewX - startValue.skewX) * fraction
        result.skewY = startValue.skewY + (endValue.skewY - startValue.skewY) * fraction
        view.setViewProperty("transform", result)
        
        return result
    }
    
    override fun evaluate(fraction: Float, startValue: Any?, endValue: Any): Any
    {
        return when(kind)
        {
            0 ->
            {
                val result = (evaluator as ArgbEvaluator).evaluate(fraction, startValue as Int, endValue as Int) as Int
                val viewColor = view.obtainViewColor()
                if (result != viewColor.color)
                {
                    viewColor.color = result
                    viewColor.update()
                }
                
                result
            }
            
            1 ->
            {
                val result = (evaluator as RectEvaluator).evaluate(fraction, startValue as Rect, endValue as Rect)
                // The frame is applied before returning, so the view tracks the animator even when
                // the result is otherwise unused.
                view.setViewProperty("frame", result!!)
                result
            }
            
            else -> interpolateMatrix(fraction, startValue as MatrixValues, endValue as MatrixValues)
        }
    }
}
