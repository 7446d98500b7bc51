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

class DispatchCallback(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val context: Any?,
) : (Any?) -> Unit {

    constructor(context: Any?, receiver: (Any?) -> Any?, kind: Int) : this(kind, receiver, context)

    override fun invoke(i: Any?) {
        when (kind) {
            0 -> {
                val callback = receiver as (Any?) -> Any?
                val ext = context as StartSignal
                val map = i as? Map<*, *>
                if (map != null && map["state"] == "start") {
                    ext.mark(true)
                }
                callback(i)
            }


            2 -> {
                val jalderelContext = context as RootNode
                val isChecked = i as Boolean
                val receiverView = receiver as (Any?) -> Any?

                val mContext = jalderelContext.viewAttr()
                if (isChecked) {
                    receiverView(mContext)
                } else {
                    val map = mContext.transitions
                    if (map != null) {
                        val key = RuntimeState.instance().stateKey
                        val anim = map[key ?: ""]
                        if (anim != null) {
                            mContext.animationPending = true
                            mContext.setProp(anim.toString(), "animation")
                        }
                    }
                    PagerRegistry.pagerOf(mContext)
                    receiverView(mContext)
                    if (mContext.animationPending) {
                        mContext.animationPending = false
                        val anim = mContext.renderNode
                        if (anim != null && anim.isRendered) {
                            PagerRegistry.pagerOf(mContext).syncLayout()
                        }
                        mContext.setProp("", "animation")
                        PagerRegistry.pagerOf(mContext)
                    }
                }
            }


            3 -> {
                val receiverView = receiver as ViewCallback
                val tabContainer = context as Event
                val params = i as? JSONObject ?: JSONObject()
                val index = params.getInt("finish")
                val selectedTextColorKey = params.optString("attr", "")
                val animationKey = params.optString("animationKey", "")

                receiverView(AnimationEvent(selectedTextColorKey, index, animationKey))
            }


            5 -> {
                val ctx = context as FrameTicker
                val callback = receiver as (Any?) -> Any?

                if (!ctx.stopped && ctx.frameCallback != null) {
                    val choreographer = FrameTicker.choreographer()
                    choreographer?.postFrameCallback(ctx.frameCallback?.let { FrameCallbackWrapper(it, 4) })
                }

                callback(null)
            }


            6 -> {
                val attr = receiver as () -> Any?
                val node = context as Function4<*, *, *, *, *>
                val forEachView = i as ForEachView

                val event = attr() as ObservableList
                forEachView.items = event

                with(forEachView.itemList()) {
                    val initialSize = forEachView.itemList().items.size
                    forEachIndexed { index, value ->
                        Directives.buildItem(forEachView, value, index, initialSize, node)
                    }
                }
            }


            11 -> {
                val jsCallbacks = receiver as CallbackPage
                val callbackNames = context as Array<String>
                val attr = i as OptionsAttr
                attr.enabled = jsCallbacks.checked
                attr.options(*callbackNames)
            }


            12 -> {
                val container = context as TouchView
                val callback = receiver as (Any?) -> Any?
                val params = i as EventData
                val interceptor = container.interceptor
                if (interceptor == null || !(interceptor(params) as Boolean)) {
                    callback(params)
                }
            }


            14 -> {
                val view = receiver as ScrollEvent
                val handler = context as ScrollHandler
                val it = i as ScrollParams

                PagerRegistry.pagerOf(view).findView(
                    view.viewRef
                ) as ScrollerScope
                handler.onScroll(it)
            }


            15 -> {
                val view = receiver as ScrollEvent
                val handler = context as ScrollHandler
                val it = i as ScrollParams

                PagerRegistry.pagerOf(view).findView(
                    view.viewRef
                ) as ScrollerScope
                handler.onScroll(it)
            }


            16 -> {
                val view = receiver as TransitionView
                val finish = context as TransitionInfo
                val attr = i as TransitionAttr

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
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        attr.transform(FloatPair(1f, 1f, 1), FloatPair.ZERO, FloatPair.WRAP_CENTER)
                    } else {
                        attr.transform(FloatPair(0f, 0f, 1), FloatPair.ZERO, FloatPair.WRAP_CENTER)
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.FADE_IN_OUT) {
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

                attr.bindTransition(
                    finish,
                    view.appeared()
                )
                attr.bindTransition(
                    finish,
                    (view.viewAttr() as TransitionAttr).visible()
                )
            }


            17 -> {
                val callback = receiver as (Any?) -> Any?
                val node = context as TransitionType
                val child = i as TransitionView
                child.attr(ViewCallback(16, node))
                callback(child)
            }


            else -> {
                val labelView = context as ButtonView
                val callback = receiver as (Any?) -> Any?
                val text = i as TextView
                labelView.viewAttr() as ButtonAttr
                text.attr(callback)
            }
        }
    }
}
