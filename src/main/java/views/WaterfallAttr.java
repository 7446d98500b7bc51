/*
 * Holds a waterfall list's column count and spacings, and serves them to the layout through
 * layout.Columns.
 */
package views;

/** A waterfall list's columns, spacing and padding. */
public class WaterfallAttr extends ui.ContainerAttr implements layout.Columns {
    public float listWidth;
    public float lineSpacing;
    public float itemSpacing;
    private int columnCount;

    public final void columnCount(int count) {
        columnCount = count;
        // Registers this attribute as the layout node's column source and marks it dirty, so a new
        // count lays the list out again.
        layoutNode.columns = this;
        layoutNode.markDirty();
    }

    public final void listPadding(float top, float left, float bottom, float right) {
        // The padding is passed on in the same top, left, bottom, right order.
        padding(top, left, bottom, right);
    }

    public final void scrollVertical() {
        flexDirection(layout.FlexDirection.COLUMN);
    }

    @Override
    public int count() {
        return columnCount;
    }

    @Override
    public float lineSpacing() {
        return lineSpacing;
    }

    @Override
    public float itemSpacing() {
        return itemSpacing;
    }
}
