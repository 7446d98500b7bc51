/*
 * Bundles several one-argument callbacks into one Function1: kind selects the branch in invoke,
 * and first and second hold captured values whose types depend on that kind. The secondary
 * constructors fix kinds 0, 1 and 3, while kind 2 and every other kind come only through the
 * primary constructor. Every branch casts its values and input unchecked, so a kind built with the
 * wrong types throws ClassCastException when invoked.
 */
package jalderel.render.event

import android.text.Spanned
import android.view.View
import app.render.RenderUtils
import app.richtext.RichTextView
import app.shop.PrivacyBlock
import layout.PositionEdge
import page.ActionSheet
import page.ActionSheetAttr
import page.DimensionProvider
import page.ItemAction
import text.span.TextStrokeSpan
import ui.Color
import ui.RootNode
import ui.ViewContainer
import ui.ViewNode
import views.TextAttr
import widgets.Widgets

@Suppress("UNCHECKED_CAST")
class DispatchCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Unit> {
    constructor(view: View, listener: Any?) : this(0, listener as (Any?) -> Unit, view)
    constructor(listener: Any?, richTextView: RichTextView) : this(1, listener as (Any?) -> Unit, richTextView)
    constructor(sheet: ActionSheet, listener: (Any?) -> Unit) : this(3, listener, sheet)

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // Runs the view's "preClick" hook, if any, before the listener
                (EventListenerRegistry.getTag(second as View, "preClick") as ((Any?) -> Unit)?)?.invoke(input)
                (first as (Any?) -> Unit)(input)
            }
            1 -> {
                val callback = first as (Any?) -> Unit
                val richTextView = second as RichTextView
                // When span clicks are off, the raw input is passed on as is, with no index key.
                if (!richTextView.spanClickEnabled) {
                    callback(input)
                    return
                }
                // Adds the index of the span under the touch point (-1 if none) to the result
                val touch = input as Map<String, Any>
                val renderContext = richTextView.jalderelRenderContext
                // x stays a Float for horizontal hit testing, and y is truncated to Int for
                // getLineForVertical. A missing or non-Float coordinate counts as 0.
                val x = RenderUtils.dp2px(renderContext, (touch["x"] as? Float) ?: 0f)
                val y = RenderUtils.dp2px(
                    richTextView.jalderelRenderContext,
                    (touch["y"] as? Float) ?: 0f,
                ).toInt()
                val line = richTextView.textLayout?.getLineForVertical(y) ?: 0
                val lineStart = richTextView.textLayout?.getLineLeft(line)
                val lineEnd = richTextView.textLayout?.getLineRight(line)
                // A touch left of the line's left edge or right of its right edge gives -1. With
                // no text layout the index also ends up -1, because no Spanned text is found.
                val index = if (x < (lineStart ?: Float.MIN_VALUE) || x > (lineEnd ?: Float.MAX_VALUE)) {
                    -1
                } else {
                    val offset = richTextView.textLayout?.getOffsetForHorizontal(line, x) ?: 0
                    val spanned = richTextView.textLayout?.text as? Spanned
                    val spans = spanned?.getSpans(offset, offset, TextStrokeSpan::class.java)
                    // Only the first TextStrokeSpan at that offset counts, and its spanIndex value
                    // becomes the index.
                    if (spans.isNullOrEmpty()) -1 else spans[0].spanIndex
                }
                // The index is written into a copy, so the caller's map is left unchanged.
                val result = touch.toMutableMap()
                result["index"] = index
                callback(result)
            }
            2 -> {
                val textAttr = input as TextAttr
                TextAttr.fontSize(textAttr, 16f)
                textAttr.color(first as Color)
                textAttr.text(second as String)
                textAttr.setProp("center", "textAlign")
            }
            3 -> {
                val container = input as ViewContainer
                val sheet = second as ActionSheet
                val itemList = (sheet.viewAttr() as ActionSheetAttr).itemList()
                val listener = first as (Any?) -> Unit
                // This is the listener's zero-based position in the item list, or -1 if it is
                // absent.
                val position = itemList.items.indexOf(listener)
                // A divider (PrivacyBlock(20)) goes before every item but the first, and before the
                // first one too when the sheet's title is non-empty.
                if (position != 0 || (sheet.viewAttr() as ActionSheetAttr).title.isNotEmpty()) {
                    Widgets.view(container, PrivacyBlock(20))
                }
                // The position passed on is one-based: the first item gets 1, and an absent
                // listener gets 0.
                Widgets.view(container, ItemAction(false, listener, sheet, position + 1))
            }
            else -> {
                val viewNode = input as ViewNode
                viewNode.setPositionAbsolute()
                viewNode.setPositionTop(0f)
                viewNode.layoutNode?.setPosition(PositionEdge.POSITION_LEFT, 0f)
                viewNode.layoutNode?.setPosition(PositionEdge.POSITION_RIGHT, Float.NaN)
                viewNode.layoutNode?.setPosition(PositionEdge.POSITION_BOTTOM, Float.NaN)
                val builder = first as RootNode
                // A NaN style width means none was set, so the provider's content width is used.
                // Otherwise the set width is kept and flagged. The builder's layout node must be
                // non-null here.
                if (builder.viewAttr().layoutNode!!.styleWidth().isNaN()) {
                    viewNode.width((second as DimensionProvider).contentWidth())
                } else {
                    builder.viewAttr().extProps()["waterfall_static_width"] = true
                }
            }
        }
    }
}
