package views

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import app.animation.MatrixValues
import app.decoration.ViewDecorator
import jalderel.render.event.EventListenerRegistry

/** The decorator that holds the view's background colour, if it has one. */
val View.viewColor: ViewDecorator?
    get() = EventListenerRegistry.findTransform(this)

fun View.obtainViewColor(): ViewDecorator = EventListenerRegistry.obtainTransform(this)

/** "frame": a Rect in px, the view's place in its parent; "transform": a MatrixValues. */
fun View.setViewProperty(name: String, value: Any) {
    when (name) {
        "frame" -> {
            val frame = value as Rect
            val params = FrameLayout.LayoutParams(frame.width(), frame.height())
            params.leftMargin = frame.left
            params.topMargin = frame.top
            layoutParams = params
        }
        "transform" -> (value as MatrixValues).apply()
    }
}
