package com.tencent.kuikly.core.render.android.expand.component.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.richtext.FrameView;
import render.KuiklyRenderView;

/** The render view of a list or scroller: its children sit at their frames in a content view that scrolls. */
public class KRRecyclerView extends ScrollView implements KuiklyRenderView {
    private final FrameView content;

    public KRRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new FrameView(context);
        super.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child) {
        content.addView(child);
    }

    @Override
    public View getView() {
        return this;
    }
}
