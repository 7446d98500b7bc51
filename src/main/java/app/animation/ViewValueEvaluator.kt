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
    val evaluator = when(kind)
    {
        1 -> RectEvaluator()
        2 -> MatrixValues(view, null)
        
        else -> ArgbEvaluator()
    }
    
    fun interpolateMatrix(fraction: Float, startValue: MatrixValues, endValue: MatrixValues): MatrixValues
    {
        val result = evaluator as MatrixValues
        result.m00 = startValue.m00 + (endValue.m00 - startValue.m00) * fraction
        result.m01 = startValue.m01 + (endValue.m01 - startValue.m01) * fraction
        result.m02 = startValue.m02 + (endValue.m02 - startValue.m02) * fraction
        result.m10 = startValue.m10 + (endValue.m10 - startValue.m10) * fraction
        result.m11 = startValue.m11 + (endValue.m11 - startValue.m11) * fraction
        result.m12 = startValue.m12 + (endValue.m12 - startValue.m12) * fraction
        result.m20 = startValue.m20 + (endValue.m20 - startValue.m20) * fraction
        result.m21 = startValue.m21 + (endValue.m21 - startValue.m21) * fraction
        result.m22 = startValue.m22 + (endValue.m22 - startValue.m22) * fraction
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
                view.setViewProperty("frame", result!!)
                result
            }
            
            else -> interpolateMatrix(fraction, startValue as MatrixValues, endValue as MatrixValues)
        }
    }
}
