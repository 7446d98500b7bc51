package ui;

import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import layout.FlexNode;
import layout.Frame;
import pager.BasePager;
import pager.registry.PagerRegistry;

public final class StyleAction implements Function0 {
    public final RootNode owner;
    public final int kind;

    public StyleAction(RootNode root, int arity) {
        this.kind = arity;
        this.owner = root;
    }

    @Override public Object invoke() {
        switch (this.kind) {
            case 0: {
                RootNode rootNode = this.owner;
                BasePager ctx = PagerRegistry.pagerOf(rootNode);
                StyleAction tmp = new StyleAction(rootNode, 3);
                BasePager appPager = (BasePager) ctx;
                appPager.callbacks.add(tmp);
                return Unit.INSTANCE;
            }
            case 1: {
                RootNode rootNode = this.owner;
                ViewNode result = rootNode.createNode();
                String str = rootNode.pagerId;
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                result.pagerId = str;
                result.tag = rootNode.tag;
                result.layoutNode = rootNode.layoutNode;
                return result;
            }
            case 2: {
                RootNode rootNode = this.owner;
                Event state = rootNode.createPagerState();
                String value = rootNode.pagerId;
                int key = rootNode.tag;
                Intrinsics.checkNotNullParameter(value, "pagerId");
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
                return Unit.INSTANCE;
            }
        }
    }
}
