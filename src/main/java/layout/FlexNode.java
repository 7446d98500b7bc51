/*
 * Computes frames for a tree of flexbox nodes. calculateLayout places the root, and each
 * container's place runs layoutChildren with apply set, which sizes every child and calls place on
 * it, so the work goes down the tree. A child with a NaN width or height is sized through size: a
 * leaf is measured by its shadow, and a container runs layoutChildren without apply to get its
 * content size. Edge arrays follow SpacingEdge order (top, left, bottom, right), and sizes are
 * [width, height].
 */
package layout;

import java.util.ArrayList;

import render.RenderShadow;

/**
 * One node of the flexbox tree: a single-line flexbox (direction, justify, align items, flex grow,
 * size, margin, padding, absolute position). Sizes are in dp; NaN means "fit the content".
 */
public final class FlexNode {
    public final FlexStyle style = new FlexStyle();
    public final ArrayList<FlexNode> children = new ArrayList<>();
    public FlexNode parent;
    public Frame frame = Frame.ZERO;
    /** Measures a leaf's own content (text); null for containers. */
    public RenderShadow shadow;
    /** Children may run past this node on the main axis (scrolling lists). */
    public boolean scrollable;
    /** A virtual node (vif, vfor) has no box: its children lay out as children of its parent. */
    public boolean virtual;
    /** Set: a waterfall list that puts each child in the column that ends highest. */
    public Columns columns;
    /** In a waterfall list, the child takes a whole row. */
    public boolean fullSpan;
    /**
     * Starts true so a new node reads as needing layout. Only place clears it, and only for the
     * node it frames, while setters mark the node and every ancestor.
     */
    private boolean dirty = true;

    public void setPosition(PositionEdge edge, float value) {
        style.position[edge.ordinal()] = value;
        markDirty();
    }

    public void setMargin(SpacingEdge edge, float value) {
        style.margin[edge.ordinal()] = value;
        markDirty();
    }

    public void setPadding(SpacingEdge edge, float value) {
        style.padding[edge.ordinal()] = value;
        markDirty();
    }

    public float styleWidth() {
        return style.dimensions[0];
    }

    public void markDirty() {
        for (FlexNode n = this; n != null; n = n.parent) {
            n.dirty = true;
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public void addChild(FlexNode child) {
        child.parent = this;
        children.add(child);
        markDirty();
    }

    public void removeChild(FlexNode child) {
        children.remove(child);
        child.parent = null;
        markDirty();
    }

    public void calculateLayout(float width, float height) {
        place(0.0F, 0.0F, width, height);
    }

    private void place(float x, float y, float width, float height) {
        frame = new Frame(x, y, width, height);
        if (shadow == null) {
            // Leaves measured by a shadow get no inner layout. A container uses its own size both
            // as its box and as the bound for its children.
            layoutChildren(width, height, width, height, true);
        }
        dirty = false;
    }

    /** The border-box size for a width and height that the parent resolved (NaN: fit within maxW x maxH). */
    private float[] size(float w, float h, float maxW, float maxH) {
        if (!Float.isNaN(w) && !Float.isNaN(h)) {
            return new float[]{w, h};
        }
        float[] s;
        if (shadow != null) {
            float[] p = style.padding;
            // The shadow measures content only: left and right padding come off the width first,
            // and all four paddings are added back to the result.
            s = shadow.measure((Float.isNaN(w) ? maxW : w) - p[1] - p[3]);
            s = new float[]{s[0] + p[1] + p[3], s[1] + p[0] + p[2]};
        } else {
            s = layoutChildren(w, h, maxW, maxH, false);
        }
        // Only a side left NaN takes the measured value, and minHeight raises only a measured
        // height, never one the parent resolved.
        return new float[]{Float.isNaN(w) ? s[0] : w, Float.isNaN(h) ? Math.max(s[1], style.minHeight) : h};
    }

    /**
     * Sizes the children inside a w x h box (NaN: fit the content, bounded by maxW x maxH) and returns
     * the content size with padding; with apply, each child gets its frame.
     */
    private float[] layoutChildren(float w, float h, float maxW, float maxH, boolean apply) {
        ArrayList<FlexNode> children = flat();
        if (columns != null) {
            return layoutColumns(children, Float.isNaN(w) ? maxW : w, h, apply);
        }
        boolean row = style.flexDirection == FlexDirection.ROW;
        int main = row ? 0 : 1;
        float[] p = style.padding;
        float padMain = row ? p[1] + p[3] : p[0] + p[2];
        float padCross = row ? p[0] + p[2] : p[1] + p[3];
        float innerMain = (row ? w : h) - padMain;
        float innerCross = (row ? h : w) - padCross;
        float boundMain = (Float.isNaN(innerMain) ? (row ? maxW : maxH) - padMain : innerMain);
        float boundCross = (Float.isNaN(innerCross) ? (row ? maxH : maxW) - padCross : innerCross);
        // A scrollable node drops its main-axis size and bound, so children keep their natural
        // main size and flex never grows them.
        if (scrollable) {
            innerMain = Float.NaN;
            boundMain = Float.NaN;
        }
        int n = children.size();
        float[] mainSize = new float[n];
        float[] crossSize = new float[n];
        boolean[] crossFree = new boolean[n];
        float used = 0.0F;
        float totalFlex = 0.0F;
        for (int i = 0; i < n; i++) {
            FlexNode c = children.get(i);
            if (c.style.positionType == PositionType.ABSOLUTE) continue;
            float mMain = c.marginSum(main);
            float mCross = c.marginSum(1 - main);
            float cMain = c.style.dimensions[main];
            float cCross = c.style.dimensions[1 - main];
            // STRETCH fills the cross axis only for a child with no cross size of its own, and
            // only when this node's cross size is known.
            if (Float.isNaN(cCross) && style.alignItems == AlignItems.STRETCH && !Float.isNaN(innerCross)) {
                cCross = innerCross - mCross;
            }
            crossFree[i] = Float.isNaN(cCross);
            // A flexible child starts at main size 0 and gets its share in the second pass. When
            // this node's main size is unknown, flex is ignored and the child is measured.
            if (Float.isNaN(cMain) && c.style.flex > 0.0F && !Float.isNaN(innerMain)) {
                cMain = 0.0F;
                totalFlex += c.style.flex;
            }
            float[] s = c.sized(row, cMain, cCross, boundMain - mMain, boundCross - mCross);
            mainSize[i] = s[main];
            crossSize[i] = s[1 - main];
            used += mainSize[i] + mMain;
        }
        // Shares free space by flex. For example, innerMain 300 with a fixed 100 child and
        // children of flex 1 and 2 gives them 66.7 and 133.3. With no free space, flexible
        // children stay at 0. Afterwards used equals innerMain, so justification finds nothing
        // left.
        if (totalFlex > 0.0F && innerMain > used) {
            float free = innerMain - used;
            for (int i = 0; i < n; i++) {
                FlexNode c = children.get(i);
                if (c.style.positionType == PositionType.ABSOLUTE || c.style.flex <= 0.0F
                        || !Float.isNaN(c.style.dimensions[main])) continue;
                mainSize[i] += free * c.style.flex / totalFlex;
                // A child whose cross size was measured is measured again at its new main size,
                // because content can wrap differently at another width.
                if (crossFree[i]) {
                    crossSize[i] = c.sized(row, mainSize[i], Float.NaN, mainSize[i],
                            boundCross - c.marginSum(1 - main))[1 - main];
                }
            }
            used = innerMain;
        }
        float maxCross = 0.0F;
        for (int i = 0; i < n; i++) {
            if (children.get(i).style.positionType != PositionType.ABSOLUTE) {
                maxCross = Math.max(maxCross, crossSize[i] + children.get(i).marginSum(1 - main));
            }
        }
        if (!apply) {
            return row ? new float[]{used + padMain, maxCross + padCross}
                    : new float[]{maxCross + padCross, used + padMain};
        }
        float ownCross = Float.isNaN(innerCross) ? maxCross : innerCross;
        // When the main size is unknown, free is 0, so justification only moves children inside a
        // box of known size.
        float free = (Float.isNaN(innerMain) ? used : innerMain) - used;
        int count = 0;
        for (FlexNode c : children) {
            if (c.style.positionType != PositionType.ABSOLUTE) count++;
        }
        float lead = 0.0F;
        float between = 0.0F;
        // With free 60 and two children, SPACE_BETWEEN leaves 60 between them, SPACE_AROUND leaves
        // 30 between and 15 at each end, and SPACE_EVENLY leaves 20 before, between and after.
        // count is 0 only when no child is placed below, so a zero division there reaches no
        // frame.
        switch (style.justifyContent) {
            case CENTER: lead = free / 2; break;
            case FLEX_END: lead = free; break;
            case SPACE_BETWEEN: between = count > 1 ? free / (count - 1) : 0.0F; break;
            case SPACE_AROUND: between = free / count; lead = between / 2; break;
            case SPACE_EVENLY: between = free / (count + 1); lead = between; break;
            default: break;
        }
        float pos = (row ? p[1] : p[0]) + lead;
        for (int i = 0; i < n; i++) {
            FlexNode c = children.get(i);
            if (c.style.positionType == PositionType.ABSOLUTE) continue;
            float[] m = c.style.margin;
            pos += row ? m[1] : m[0];
            // crossSpace is what the cross axis leaves after the child and its margins. CENTER
            // offsets the child by half of it, FLEX_END by all of it, and the rest by none.
            float crossSpace = ownCross - crossSize[i] - c.marginSum(1 - main);
            float cross = (row ? p[0] + m[0] : p[1] + m[1])
                    + (style.alignItems == AlignItems.CENTER ? crossSpace / 2
                    : style.alignItems == AlignItems.FLEX_END ? crossSpace : 0.0F);
            // The left and top positions shift only this child's frame. Right and bottom are
            // ignored for relative children, and pos still advances from the unshifted place.
            float dx = Float.isNaN(c.style.position[1]) ? 0.0F : c.style.position[1];
            float dy = Float.isNaN(c.style.position[0]) ? 0.0F : c.style.position[0];
            if (row) {
                c.place(pos + dx, cross + dy, mainSize[i], crossSize[i]);
            } else {
                c.place(cross + dx, pos + dy, crossSize[i], mainSize[i]);
            }
            pos += mainSize[i] + (row ? m[3] : m[2]) + between;
        }
        for (FlexNode c : children) {
            if (c.style.positionType == PositionType.ABSOLUTE) {
                c.placeAbsolute(w, h);
            }
        }
        return null;
    }

    /**
     * Recurses so that nodes under several virtual levels still lay out, in order, as direct
     * children here.
     */
    private ArrayList<FlexNode> flat() {
        ArrayList<FlexNode> nodes = new ArrayList<>();
        for (FlexNode c : children) {
            if (c.virtual) {
                nodes.addAll(c.flat());
            } else {
                nodes.add(c);
            }
        }
        return nodes;
    }

    /** Waterfall: each child in the column that ends highest, full-span children below all columns. */
    private float[] layoutColumns(ArrayList<FlexNode> children, float w, float h, boolean apply) {
        float[] p = style.padding;
        // Example: w 375, no padding, 2 columns and itemSpacing 15 give a column width of (375 -
        // 15) / 2 = 180, with the second column at x 195.
        int columns = this.columns.count();
        float lineSpacing = this.columns.lineSpacing();
        float itemSpacing = this.columns.itemSpacing();
        float inner = w - p[1] - p[3];
        float columnWidth = (inner - (columns - 1) * itemSpacing) / columns;
        float[] bottoms = new float[columns];
        java.util.Arrays.fill(bottoms, p[0]);
        for (FlexNode c : children) {
            if (c.style.positionType == PositionType.ABSOLUTE) {
                if (apply) c.placeAbsolute(w, h);
                continue;
            }
            int k = 0;
            float lowest = bottoms[0];
            // The strict < picks the leftmost of equal columns. lowest tracks the deepest column,
            // so a full-span child starts below all of them.
            for (int i = 1; i < columns; i++) {
                k = bottoms[i] < bottoms[k] ? i : k;
                lowest = Math.max(lowest, bottoms[i]);
            }
            float width = c.fullSpan ? inner : columnWidth;
            float top = c.fullSpan ? lowest : bottoms[k];
            float height = c.size(width, c.style.dimensions[1], width, Float.NaN)[1];
            if (apply) {
                c.place(p[1] + (c.fullSpan ? 0.0F : k * (columnWidth + itemSpacing)), top, width, height);
            }
            for (int i = 0; i < columns; i++) {
                // A full-span child lifts every column to its bottom plus lineSpacing; a normal
                // child lifts only its own column.
                bottoms[i] = c.fullSpan || i == k ? top + height + lineSpacing : bottoms[i];
            }
        }
        float bottom = 0.0F;
        for (float b : bottoms) {
            bottom = Math.max(bottom, b);
        }
        // The height includes the lineSpacing after the last child plus the bottom padding. h is
        // used only to place absolute children.
        return new float[]{w, bottom + p[2]};
    }

    private float[] sized(boolean row, float cMain, float cCross, float maxMain, float maxCross) {
        return row ? size(cMain, cCross, maxMain, maxCross) : size(cCross, cMain, maxCross, maxMain);
    }

    private float marginSum(int axis) {
        return axis == 0 ? style.margin[1] + style.margin[3] : style.margin[0] + style.margin[2];
    }

    private void placeAbsolute(float ownerWidth, float ownerHeight) {
        float[] pos = style.position;
        float[] m = style.margin;
        float w = style.dimensions[0];
        float h = style.dimensions[1];
        // With no width set, the left and right positions stretch the child: an owner of 200 with
        // left 10 and right 30 gives 160, before margins.
        if (Float.isNaN(w) && !Float.isNaN(pos[1]) && !Float.isNaN(pos[3])) {
            w = ownerWidth - pos[1] - pos[3] - m[1] - m[3];
        }
        if (Float.isNaN(h) && !Float.isNaN(pos[0]) && !Float.isNaN(pos[2])) {
            h = ownerHeight - pos[0] - pos[2] - m[0] - m[2];
        }
        float[] s = size(w, h, ownerWidth, ownerHeight);
        float[] p = parent.style.padding;
        // Left wins over right. Right anchors the far edge, so an owner of 200 with right 10 and
        // width 50 gives x 140. With neither set, the child sits at the parent's left padding plus
        // its margin.
        float x = !Float.isNaN(pos[1]) ? pos[1] + m[1]
                : !Float.isNaN(pos[3]) ? ownerWidth - pos[3] - m[3] - s[0] : p[1] + m[1];
        float y = !Float.isNaN(pos[0]) ? pos[0] + m[0]
                : !Float.isNaN(pos[2]) ? ownerHeight - pos[2] - m[2] - s[1] : p[0] + m[0];
        place(x, y, s[0], s[1]);
    }
}
