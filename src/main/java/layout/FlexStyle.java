package layout;

import java.util.Arrays;

/** Flexbox style of one node; NaN means "not set". Edges are indexed by SpacingEdge / PositionEdge order. */
public final class FlexStyle {
    public final float[] dimensions = {Float.NaN, Float.NaN};
    public final float[] margin = new float[4];
    public final float[] padding = new float[4];
    public final float[] position = new float[4];
    public float opacity = 1.0F;
    public float flex;
    public float minHeight;
    public PositionType positionType = PositionType.RELATIVE;
    public FlexDirection flexDirection = FlexDirection.COLUMN;
    public JustifyContent justifyContent = JustifyContent.FLEX_START;
    public AlignItems alignItems = AlignItems.STRETCH;

    public FlexStyle() {
        Arrays.fill(position, Float.NaN);
    }
}
