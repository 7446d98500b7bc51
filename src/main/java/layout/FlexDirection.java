/*
 * Main axis of a FlexNode container; ROW runs children horizontally.
 */
package layout;

public enum FlexDirection {
    COLUMN, ROW
}
