/*
 * Indexes margin and padding by ordinal; 1 and 3 are horizontal.
 */
package layout;

public enum SpacingEdge {
    TOP, LEFT, BOTTOM, RIGHT
}
