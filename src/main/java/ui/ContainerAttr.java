/*
 * Layout setters for nodes with children: each writes one flex style field on the node's
 * layoutNode and marks it dirty, so the next layout uses it. With no layoutNode, a call does
 * nothing.
 */
package ui;

import layout.AlignItems;
import layout.FlexDirection;
import layout.JustifyContent;

/** Attributes of a node that lays out children. */
public abstract class ContainerAttr extends ViewNode {
    public final void flexDirection(FlexDirection direction) {
        if (layoutNode != null) {
            layoutNode.style.flexDirection = direction;
            layoutNode.markDirty();
        }
    }

    public final void flexDirectionRow() {
        flexDirection(FlexDirection.ROW);
    }

    public final void flexDirectionColumn() {
        flexDirection(FlexDirection.COLUMN);
    }

    public final void justifyContent(JustifyContent justify) {
        if (layoutNode != null) {
            layoutNode.style.justifyContent = justify;
            layoutNode.markDirty();
        }
    }

    public final void alignItemsCenter() {
        if (layoutNode != null) {
            layoutNode.style.alignItems = AlignItems.CENTER;
            layoutNode.markDirty();
        }
    }

    /**
     * Centres children on both axes, the main axis through justifyContent and the cross axis
     * through alignItems.
     */
    public final void allCenter() {
        justifyContent(JustifyContent.CENTER);
        alignItemsCenter();
    }
}
