/*
 * Holds two callbacks in one Function1. Kind 0 refreshes a ViewNode attribute from a supplier. Any
 * other kind mirrors a scroll offset onto a KRRecyclerView and records in a shared FloatRef how
 * far it has scrolled.
 */
package ui

import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView
import java.io.Serializable
import kotlin.jvm.internal.Ref
import scroll.ScrollHolder

@Suppress("UNCHECKED_CAST")
class ScrollSyncCallback(
    val first: Any?,
    val second: Any?,
    val third: Serializable?,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val viewNode = second as ViewNode
                val key = third as String
                // The Boolean is only type-checked; its value is ignored.
                input as Boolean
                viewNode.setProp((first as () -> Any).invoke(), key)
            }
            else -> {
                val holder = first as ScrollHolder
                val other = second
                val target = third as Ref.FloatRef
                val current = input as Float
                // Updates from any source other than the holder's current one, compared by
                // identity, are dropped.
                if (holder.currentSource !== other) {
                    return
                }
                // Scrolls only by the whole-pixel change since the last update
                val deltaOffset = (current - target.element).toInt()
                if (deltaOffset != 0) {
                    val view = holder.recyclerView as KRRecyclerView
                    if (holder.isHorizontal) {
                        view.scrollBy(deltaOffset, 0)
                    } else {
                        view.scrollBy(0, deltaOffset)
                    }
                    target.element += deltaOffset
                }
            }
        }
    }
}
