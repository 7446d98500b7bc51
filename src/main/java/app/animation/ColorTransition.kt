package app.animation

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.view.View

import com.bumptech.glide.c_2

import views.obtainViewColor
import views.viewColor

class ColorTransition(view: View, spec: AnimationSpec?): c_2(0)
{
    val startColor = view.viewColor?.color ?: Color.TRANSPARENT
    val endColor = com.bumptech.glide.d_2.U(spec!!.value as String)
    val evaluator = ViewValueEvaluator(view, 0)
    
    override fun B(target: View) = 0f
    override fun W(target: View, fraction: Float)
    {
        val color = (evaluator.evaluator as ArgbEvaluator).evaluate(fraction, startColor, endColor) as Int
        val viewColor = evaluator.view.obtainViewColor()
        if (color == viewColor.color) return
        
        viewColor.color = color
        viewColor.update()
    }
}
