/*
 * Indexes FlexStyle.position by ordinal: top, left, bottom, right.
 */
package layout;

public enum PositionEdge {
    POSITION_TOP, POSITION_LEFT, POSITION_BOTTOM, POSITION_RIGHT
}
