/*
 * Wraps a ScrollView around one FrameView that holds every child, and adds a pull at the top by
 * translating that content view instead of scrolling it. dispatchTouchEvent keeps the pull
 * distance in pull, and setProp stores the callbacks and the pixel inset; both set translationY to
 * inset plus pull. Offsets reach the callbacks through report, which turns pixels into dp.
 */
package com.tencent.kuikly.core.render.android.expand.component.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import org.json.JSONException;

import app.list.ListListener;
import app.richtext.FrameView;
import kotlin.jvm.functions.Function1;
import render.KuiklyRenderView;

/**
 * The render view of a list or scroller: its children sit at their frames in a content view that
 * scrolls. At the top it can be pulled down further; "scroll" gets the offset in dp (below 0 while
 * pulled) and "dragEnd" the offset when the pull ends; "contentInset" keeps that much room above
 * the content.
 */
public class KRRecyclerView extends ScrollView implements KuiklyRenderView {
    /**
     * The ScrollView's only direct child; addView redirects children here because a ScrollView may
     * host just one.
     */
    private final FrameView content;
    private Function1 onScroll;
    private Function1 onDragEnd;
    /**
     * inset and pull are in pixels: inset comes from dp in setProp, and pull is half the finger's
     * travel.
     */
    private float inset;
    private float downY;
    private float pull;
    public ListListener listListener;

    public KRRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new FrameView(context);
        // super.addView is needed here because this class's own addView forwards to content.
        super.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // a list shows its content only inside its own frame
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void addView(View child) {
        content.addView(child);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setProp(Object value, String key) throws JSONException {
        switch (key) {
            case "scroll":
                onScroll = (Function1) value;
                return true;
            case "dragEnd":
                onDragEnd = (Function1) value;
                return true;
            case "contentInset":
                // Example: contentInset 10 on a density-3 screen gives an inset of 30 px, and any
                // current pull stays in the translation.
                inset = Float.parseFloat(value.toString()) * getResources().getDisplayMetrics().density;
                content.setTranslationY(inset + pull);
                return true;
            default:
                // Any other key goes to the interface's default handling, which takes the key
                // before the value.
                return DefaultImpls.setProp(this, key, value);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the real scroll offset, so it is never negative here; negative offsets come only
        // from the pull.
        report(onScroll, t);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull starts only at the top and only while the finger is below where it went
                // down; returning true keeps the move from ScrollView, so the content does not
                // scroll during a pull.
                if (getScrollY() == 0 && event.getY() > downY) {
                    // Halving the travel gives resistance: a 200 px drag pulls 100 px, which is
                    // reported as -100/density, for example -50 dp at density 2.
                    pull = (event.getY() - downY) / 2;
                    content.setTranslationY(inset + pull);
                    report(onScroll, -pull);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull > 0) {
                    // The offset is captured before pull is reset, so dragEnd gets the last pulled
                    // position as a negative value.
                    float end = -pull;
                    pull = 0;
                    content.setTranslationY(inset);
                    report(onDragEnd, end);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void report(Function1 listener, float offsetPx) {
        if (listener != null) {
            // Dividing by the display density turns pixels into dp.
            listener.invoke(offsetPx / getResources().getDisplayMetrics().density);
        }
    }
}
