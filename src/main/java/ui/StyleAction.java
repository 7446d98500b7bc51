/*
 * Each instance is a no-argument callback tied to one RootNode, with its job fixed by the kind
 * given at construction. Kind 0 is the only one that schedules work, appending a new kind-3
 * instance to the pager's callbacks list. Kinds 1 and 2 return a freshly created object carrying
 * the root's pager id and tag, while kinds 0 and 3 return Unit; any kind outside 0–2 behaves as 3.
 */
package ui;

import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import layout.FlexNode;
import layout.Frame;
import pager.BasePager;
import pager.registry.PagerRegistry;

/** What a node does when it is made and laid out: kind 0 registers its frame sync (kind 3) with the pager, 1 makes its attribute, 2 its event, 3 moves its view to a new frame. */
public final class StyleAction implements Function0 {
    public final RootNode owner;
    public final int kind;

    public StyleAction(RootNode root, int kind) {
        this.kind = kind;
        this.owner = root;
    }

    @Override public Object invoke() {
        switch (this.kind) {
            case 0: {
                RootNode rootNode = this.owner;
                BasePager pager = PagerRegistry.pagerOf(rootNode);
                StyleAction frameSync = new StyleAction(rootNode, 3);
                pager.callbacks.add(frameSync);
                return Unit.INSTANCE;
            }
            case 1: {
                RootNode rootNode = this.owner;
                ViewNode attr = rootNode.createNode();
                String pagerId = rootNode.pagerId;
                Intrinsics.checkNotNullParameter(pagerId, "<set-?>");
                attr.pagerId = pagerId;
                attr.tag = rootNode.tag;
                // The attribute shares the root's FlexNode rather than a copy, so its size and
                // position setters restyle the root's layout.
                attr.layoutNode = rootNode.layoutNode;
                return attr;
            }
            case 2: {
                RootNode rootNode = this.owner;
                Event event = rootNode.createEvent();
                String pagerId = rootNode.pagerId;
                int tag = rootNode.tag;
                Intrinsics.checkNotNullParameter(pagerId, "pagerId");
                event.pagerId = pagerId;
                event.tag = tag;
                return event;
            }
            default: {
                RootNode rootNode = this.owner;
                Frame shownFrame = rootNode.layoutState;
                FlexNode layoutNode = rootNode.layoutNode;
                // Applies a frame when the shown one is empty or layout produced a different one;
                // the new frame is stored before applying so the next run compares against it, and
                // a frame equal to a non-empty shown one is skipped.
                if (shownFrame.isEmpty() || !layoutNode.frame.equals(rootNode.layoutState)) {
                    rootNode.applyLayoutState(
                            rootNode.layoutState = layoutNode.frame
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }
}
