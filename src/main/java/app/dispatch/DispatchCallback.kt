/*
 * Routes one argument to one of several behaviours picked by the integer kind fixed at
 * construction. The receiver and context are cast to whatever that branch expects, so a wrong
 * pairing fails with ClassCastException only when invoked, not when built. Branches cover marking
 * a start signal, applying attribute blocks around a pending animation, and turning JSON into
 * animation events. Others re-post frame callbacks, fill a loop view, filter touches through an
 * interceptor, forward scrolls, set transition transforms and wrap children. Any kind not listed,
 * such as 1, 4 or 13, falls through to the button branch at the end.
 */
package app.dispatch

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View

import buttons.ButtonAttr

import callback.ViewCallback

import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView

import config.RuntimeState

import directives.Directives

import event.AnimationEvent
import event.EventData

import events.Event

import java.io.File

import loop.ForEachView

import org.json.JSONObject

import page.CallbackPage

import pager.BasePager
import pager.registry.PagerRegistry

import reactive.ObservableList

import ui.FloatPair
import ui.RootNode
import ui.TransitionInfo

import views.ListAttr
import views.ListView
import views.OptionsAttr
import views.ScrollEvent
import views.ScrollHandler
import views.ScrollParams
import views.TextView
import views.TouchView
import views.TransitionAttr
import views.TransitionType
import views.TransitionView

import widget.FrameCallbackWrapper
import widget.FrameTicker

import widgets.ButtonView
import widgets.ScrollerScope

/**
 * The three fields are exposed as JVM fields and the instance is itself the (Any?) -> Unit handed
 * around, so kind alone decides how receiver, context and the invoke argument are interpreted.
 */
class DispatchCallback(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val context: Any?,
) : (Any?) -> Unit {

    /**
     * Takes the same values in the order context, receiver, kind and requires the receiver to be a
     * function before delegating to the primary constructor.
     */
    constructor(context: Any?, receiver: (Any?) -> Any?, kind: Int) : this(kind, receiver, context)

    /**
     * Values returned by the wrapped callbacks are discarded in every branch.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val callback = receiver as (Any?) -> Any?
                val ext = context as StartSignal
                // A null or non-map argument skips the check and is still forwarded. For example,
                // {"state": "start"} calls mark(true) first, while {"state": "end"} is only
                // forwarded.
                val map = arg as? Map<*, *>
                if (map != null && map["state"] == "start") {
                    ext.mark(true)
                }
                callback(arg)
            }


            2 -> {
                val node = context as RootNode
                val isChecked = arg as Boolean
                val attrBlock = receiver as (Any?) -> Any?

                val attr = node.viewAttr()
                // A true argument runs the block directly. False first applies any transition
                // registered for the current state key, where a null key is looked up as "".
                if (isChecked) {
                    attrBlock(attr)
                } else {
                    val map = attr.transitions
                    if (map != null) {
                        val key = RuntimeState.instance().stateKey
                        val anim = map[key ?: ""]
                        if (anim != null) {
                            // The flag is raised before the block runs so the check after it knows
                            // an animation was set here. It syncs layout only if the render node
                            // already exists and is rendered, then clears animation back to "".
                            attr.animationPending = true
                            attr.setProp(anim.toString(), "animation")
                        }
                    }
                    PagerRegistry.pagerOf(attr)
                    attrBlock(attr)
                    if (attr.animationPending) {
                        attr.animationPending = false
                        val renderNode = attr.renderNode
                        if (renderNode != null && renderNode.isRendered) {
                            PagerRegistry.pagerOf(attr).syncLayout()
                        }
                        attr.setProp("", "animation")
                        PagerRegistry.pagerOf(attr)
                    }
                }
            }


            3 -> {
                val callback = receiver as ViewCallback
                val event = context as Event
                // A missing or non-JSON argument becomes an empty object, and then
                // getInt("finish") throws JSONException. Only attr and animationKey fall back to
                // "".
                val params = arg as? JSONObject ?: JSONObject()
                val index = params.getInt("finish")
                val attr = params.optString("attr", "")
                val animationKey = params.optString("animationKey", "")

                callback(AnimationEvent(attr, index, animationKey))
            }


            5 -> {
                val ticker = context as FrameTicker
                val callback = receiver as (Any?) -> Any?

                if (!ticker.stopped && ticker.frameCallback != null) {
                    val choreographer = FrameTicker.choreographer()
                    choreographer?.postFrameCallback(ticker.frameCallback?.let { FrameCallbackWrapper(it, 4) })
                }

                callback(null)
            }


            6 -> {
                val listSupplier = receiver as () -> Any?
                val itemBuilder = context as Function4<*, *, *, *, *>
                val forEachView = arg as ForEachView

                // The supplier is called again on each invoke, and its result must be an
                // ObservableList, which replaces the loop's items.
                val list = listSupplier() as ObservableList
                forEachView.items = list

                with(forEachView.itemList()) {
                    // The size is read once before the loop, so every buildItem call gets the same
                    // initialSize rather than a count that grows as items are built.
                    val initialSize = forEachView.itemList().items.size
                    forEachIndexed { index, value ->
                        Directives.buildItem(forEachView, value, index, initialSize, itemBuilder)
                    }
                }
            }


            11 -> {
                val page = receiver as CallbackPage
                val options = context as Array<String>
                val attr = arg as OptionsAttr
                // Enabled mirrors the page's checked flag at the moment of the call, and the
                // strings are then spread into options in array order.
                attr.enabled = page.checked
                attr.options(*options)
            }


            12 -> {
                val container = context as TouchView
                val callback = receiver as (Any?) -> Any?
                val params = arg as EventData
                val interceptor = container.interceptor
                // The callback runs only when there is no interceptor or it returns false. A
                // non-Boolean result throws at the cast.
                if (interceptor == null || !(interceptor(params) as Boolean)) {
                    callback(params)
                }
            }


            14 -> {
                val view = receiver as ScrollEvent
                val handler = context as ScrollHandler
                val params = arg as ScrollParams

                // The looked-up view is only cast, so a view that is not a ScrollerScope throws
                // before onScroll is reached.
                PagerRegistry.pagerOf(view).findView(
                    view.viewRef
                ) as ScrollerScope
                handler.onScroll(params)
            }


            15 -> {
                val view = receiver as ScrollEvent
                val handler = context as ScrollHandler
                val params = arg as ScrollParams

                // Kind 15 behaves the same as kind 14.
                PagerRegistry.pagerOf(view).findView(
                    view.viewRef
                ) as ScrollerScope
                handler.onScroll(params)
            }


            16 -> {
                val view = receiver as TransitionView
                val transition = context as TransitionInfo
                val attr = arg as TransitionAttr

                // The type and the shown state (appeared and visible) are read from the view's own
                // attr, but transforms are written to the argument attr. For example, FROM_LEFT
                // before it appears gets FloatPair(-1f, 0f, 2), and once shown it gets (0f, 0f,
                // 2).
                if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.DIRECTION_FROM_BOTTOM) {
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        attr.transform(FloatPair(0f, 0f, 2))
                    } else {
                        attr.transform(FloatPair(0f, 1f, 2))
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.DIRECTION_FROM_RIGHT) {
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        attr.transform(FloatPair(0f, 0f, 2))
                    } else {
                        attr.transform(FloatPair(1f, 0f, 2))
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.DIRECTION_FROM_LEFT) {
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        attr.transform(FloatPair(0f, 0f, 2))
                    } else {
                        attr.transform(FloatPair(-1f, 0f, 2))
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.DIRECTION_FROM_CENTER) {
                    // The centre case sets 1 when shown and 0 when hidden, with ZERO and
                    // WRAP_CENTER as the extra arguments.
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        attr.transform(FloatPair(1f, 1f, 1), FloatPair.ZERO, FloatPair.WRAP_CENTER)
                    } else {
                        attr.transform(FloatPair(0f, 0f, 1), FloatPair.ZERO, FloatPair.WRAP_CENTER)
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.FADE_IN_OUT) {
                    // Fade writes opacity 1.0 when shown and 0.0 when hidden. CUSTOM writes no
                    // property.
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        attr.setProp(1.0f, "opacity")
                    } else {
                        attr.setProp(0.0f, "opacity")
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.CUSTOM) {
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        view.viewAttr() as TransitionAttr
                    } else {
                        view.viewAttr() as TransitionAttr
                    }
                }

                // The transition is bound twice, first with the appeared state and then with the
                // visible state.
                attr.bindTransition(
                    transition,
                    view.appeared()
                )
                attr.bindTransition(
                    transition,
                    (view.viewAttr() as TransitionAttr).visible()
                )
            }


            17 -> {
                val callback = receiver as (Any?) -> Any?
                val type = context as TransitionType
                val child = arg as TransitionView
                // The child's attr is given a kind-16 callback carrying the type before the child
                // reaches the receiver.
                child.attr(ViewCallback(16, type))
                callback(child)
            }


            else -> {
                val button = context as ButtonView
                val callback = receiver as (Any?) -> Any?
                val text = arg as TextView
                // If the button's attr is not a ButtonAttr, this throws before the text view
                // receives the callback as its attr block.
                button.viewAttr() as ButtonAttr
                text.attr(callback)
            }
        }
    }
}
