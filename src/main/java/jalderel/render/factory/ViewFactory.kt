/*
 * Builds the native view for a render component according to kind. Kind 0 gives a FrameView, kind
 * 1 a LabelView, and kind 2 and every other kind a view inflated from the recycler-view layout.
 */
package jalderel.render.factory

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import app.richtext.FrameView
import app.richtext.LabelView
import com.basjoofan.foodie.R
import render.KuiklyRenderView

class ViewFactory(
    val registry: RenderViewRegistry,
    val kind: Int,
) : Function1<Context, Any?> {

    override fun invoke(context: Context) : Any? {
        when (kind) {
            0 -> {
                return FrameView(context)
            }
            1 -> {
                val view: TextView = LabelView(context)
                view.gravity = Gravity.TOP or Gravity.LEFT
                return view
            }
            2 -> {
                // The inflater is cloned for the given context, and the view is inflated with a
                // null parent, so no parent layout params are applied.
                val view = LayoutInflater.from(context)
                        .cloneInContext(context)
                        .inflate(R.layout.jalderel_kr_recycler_view_layout, null) as KuiklyRenderView
                return view
            }
            else -> {
                val view = LayoutInflater.from(context)
                        .cloneInContext(context)
                        .inflate(R.layout.jalderel_kr_recycler_view_layout, null) as KuiklyRenderView
                return view
            }
        }
    }
}
