package ui;

import layout.FlexNode;
import layout.Frame;
import pager.AppPager;
import pager.Pager;
import state.PagerState;

public final class StyleAction implements r4.a_2 {
    public final RootNode owner;
    public final int kind;

    public StyleAction(RootNode root, int arity) {
        this.kind = arity;
        this.owner = root;
    }

    @Override public Object a() {
        switch (this.kind) {
            case 0: {
                RootNode rootNode = this.owner;
                Pager ctx = com.bumptech.glide.c_2.v(rootNode);
                StyleAction tmp = new StyleAction(rootNode, 3);
                AppPager appPager = (AppPager) ctx;
                appPager.callbacks.add(tmp);
                return k4.h_2.c;
            }
            case 1: {
                RootNode rootNode = this.owner;
                ViewNode result = rootNode.createNode();
                String str = rootNode.pagerId;
                s4.e_2.e(str, "<set-?>");
                result.typeName = str;
                result.tag = rootNode.tag;
                result.layoutNode = rootNode.layoutNode;
                return result;
            }
            case 2: {
                RootNode rootNode = this.owner;
                PagerState state = rootNode.createPagerState();
                String value = rootNode.pagerId;
                int key = rootNode.tag;
                s4.e_2.e(value, "pagerId");
                state.pagerId = value;
                state.tag = key;
                return state;
            }
            default: {
                RootNode rootNode = this.owner;
                Frame mYogaNode = rootNode.layoutState;
                FlexNode mYogaNode1 = rootNode.layoutNode;
                if (mYogaNode.isEmpty() || !mYogaNode1.frame.equals(rootNode.layoutState)) {
                    rootNode.applyLayoutState(
                            rootNode.layoutState = mYogaNode1.frame
                    );
                }
                return k4.h_2.c;
            }
        }
    }
}
