package app.dispatch

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View

import base.Animation
import base.BaseView
import base.TransformValue

import callback.ViewCallback

import collection.ObservableItems

import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView

import config.RuntimeState

import content.ContentPostTask
import content.ContentView

import event.AnimationEvent
import event.BaseEvent
import event.EventData

import java.io.File

import label.LabelAttr
import label.LabelView

import loop.ForEachView
import loop.PendingItems

import model.DataObject

import page.CallbackPage
import page.ClickBlock
import page.NameBlock
import page.StyleBlock

import pager.BasePager

import r4.r_2

import report.ViewReporter

import runner.MainThreadTask

import task.DeferredTask

import views.BoxView
import views.ListAttr
import views.ListContentView
import views.ListView
import views.OptionsAttr
import views.ScrollEvent
import views.ScrollHandler
import views.ScrollParams
import views.ScrollerView
import views.StateAttr
import views.StateView
import views.TextElement
import views.TouchView
import views.TransitionAttr
import views.TransitionType
import views.TransitionView

import widget.FrameCallbackWrapper
import widget.FrameTicker
import widget.PostTask
import widget.ResultView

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


            1 -> {
                val container = context as View
                val target = receiver
                when (target) {
                    is String -> {
                        ViewReporter(container, target).report()
                    }

                    is ViewReporter -> {
                        target.report()
                    }
                }
            }


            2 -> {
                val jalderelContext = context as BaseView
                val isChecked = i as Boolean
                val receiverView = receiver as (Any?) -> Any?

                val mContext = jalderelContext.viewAttr()
                if (isChecked) {
                    receiverView(mContext)
                } else {
                    val map = mContext.animations
                    if (map != null) {
                        val key = RuntimeState.instance().stateKey
                        val anim = map[key ?: ""]
                        if (anim != null) {
                            mContext.animationPending = true
                            mContext.setProp(anim.toString(), "animation")
                        }
                    }
                    com.bumptech.glide.c_2.v(mContext)
                    receiverView(mContext)
                    if (mContext.animationPending) {
                        mContext.animationPending = false
                        val anim = mContext.renderNode
                        if (anim != null && anim.isRendered) {
                            (com.bumptech.glide.c_2.v(mContext) as BasePager).syncLayout()
                        }
                        mContext.setProp("", "animation")
                        com.bumptech.glide.c_2.v(mContext)
                    }
                }
            }


            3 -> {
                val receiverView = receiver as ViewCallback
                val tabContainer = context as BaseEvent
                val params = i as? DataObject ?: DataObject()
                val index = params.getInt("finish")
                val selectedTextColorKey = params.getString("attr", "")
                val animationKey = params.getString("animationKey", "")

                receiverView(AnimationEvent(selectedTextColorKey, index, animationKey))
            }


            4 -> {
                val container = receiver as ResultView
                val value = context as ViewCallback
                val it = i as String?
                if (it == null) {
                    container.onResult?.invoke(null)
                    value(null)
                } else {
                    value(it)
                    container.post(PostTask(container, 1))
                }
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
                val node = context as r_2
                val forEachView = i as ForEachView

                val event = attr() as ObservableItems
                forEachView.items = event
                forEachView.lastChangeId = forEachView.itemList().changeLog.changes.lastOrNull()?.id ?: -1

                if (forEachView.parentView() is ListContentView) {
                    val data = forEachView.itemList().toList()
                    val listView = (forEachView.parentView() as ListContentView).ownerView() as ListView<*, *>
                    val needLoadSize = (listView.viewAttr() as ListAttr).preloadCount
                    if (needLoadSize > 0 && data.size > needLoadSize) {
                        // only the first needLoadSize items are built here, the rest is kept in pendingItems
                        val initialSize = data.size
                        data.subList(0, needLoadSize).forEachIndexed { index, s ->
                            com.bumptech.glide.e_2.s(forEachView, s, index, initialSize, node)
                        }
                        forEachView.pendingItems = PendingItems(needLoadSize, data, forEachView)
                        (com.bumptech.glide.c_2.v(forEachView) as BasePager).addNextTickTask(DeferredTask(5, forEachView))
                        return
                    }
                }

                with(forEachView.itemList()) {
                    val initialSize = forEachView.itemList().elements.size
                    forEachIndexed { index, value ->
                        com.bumptech.glide.e_2.s(forEachView, value, index, initialSize, node)
                    }
                }
            }


            7 -> {
                val recyclerView = receiver as KRRecyclerView
                val child = context as View

                KRRecyclerView.r0(recyclerView, child, i as View)
            }


            8 -> {
                val container = receiver as ContentView
                val value = context as ViewCallback
                val it = i as String?
                if (it == null) {
                    container.onResult?.invoke(null)
                    value(null)
                } else {
                    value(it)
                    container.post(ContentPostTask(container, 1))
                }
            }


            9 -> {
                val file = receiver as File
                val currentPageId = context as String
                val content = i as String?
                if (content == null && file.exists()) {
                    file.delete()
                }
                Handler(Looper.getMainLooper()).post(MainThreadTask(11, currentPageId, content))
            }


            10 -> {
                val jsCallbacks = receiver as CallbackPage
                val callbackName = context as String
                val view = i as BoxView
                view.attr(StyleBlock(8))
                com.bumptech.glide.e_2.c(view, ClickBlock(jsCallbacks, 10))
                com.bumptech.glide.c_2.a(view, NameBlock(callbackName, 1))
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


            13 -> {
                val container = context as StateView
                val callback = receiver as (Any?) -> Any?
                (container.viewAttr() as StateAttr).reset()
                container.dispatching = true
                callback(container)
                container.dispatching = false
                container.stateTracker.commit()
            }


            14 -> {
                val view = receiver as ScrollEvent
                val handler = context as ScrollHandler
                val it = i as ScrollParams

                (com.bumptech.glide.c_2.v(view) as BasePager).findView(
                    view.viewRef
                ) as ScrollerView<*, *>
                handler.onScroll(it)
            }


            15 -> {
                val view = receiver as ScrollEvent
                val handler = context as ScrollHandler
                val it = i as ScrollParams

                (com.bumptech.glide.c_2.v(view) as BasePager).findView(
                    view.viewRef
                ) as ScrollerView<*, *>
                handler.onScroll(it)
            }


            16 -> {
                val view = receiver as TransitionView
                val finish = context as Animation
                val attr = i as TransitionAttr

                if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.DIRECTION_FROM_BOTTOM) {
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        attr.transform(TransformValue(0f, 0f, 2))
                    } else {
                        attr.transform(TransformValue(0f, 1f, 2))
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.DIRECTION_FROM_RIGHT) {
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        attr.transform(TransformValue(0f, 0f, 2))
                    } else {
                        attr.transform(TransformValue(1f, 0f, 2))
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.DIRECTION_FROM_LEFT) {
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        attr.transform(TransformValue(0f, 0f, 2))
                    } else {
                        attr.transform(TransformValue(-1f, 0f, 2))
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.DIRECTION_FROM_CENTER) {
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        com.bumptech.glide.d_2.e0(attr, TransformValue(1f, 1f, 1), TransformValue.DEFAULT, TransformValue.ZERO, 16)
                    } else {
                        com.bumptech.glide.d_2.e0(attr, TransformValue(0f, 0f, 1), TransformValue.DEFAULT, TransformValue.ZERO, 16)
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.FADE_IN_OUT) {
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        attr.setFloatProp(1.0f, "opacity")
                    } else {
                        attr.setFloatProp(0.0f, "opacity")
                    }
                } else if ((view.viewAttr() as TransitionAttr).transitionType == TransitionType.CUSTOM) {
                    if (view.appeared() && (view.viewAttr() as TransitionAttr).visible()) {
                        view.viewAttr() as TransitionAttr
                    } else {
                        view.viewAttr() as TransitionAttr
                    }
                }

                attr.animate(
                    finish,
                    view.appeared()
                )
                attr.animate(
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
                val labelView = context as LabelView
                val callback = receiver as (Any?) -> Any?
                val text = i as TextElement
                labelView.viewAttr() as LabelAttr
                text.attr(callback)
            }
        }
    }
}
