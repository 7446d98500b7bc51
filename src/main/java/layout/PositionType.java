/*
 * ABSOLUTE children skip the flex flow; FlexNode places them afterwards.
 */
package layout;

public enum PositionType {
    RELATIVE, ABSOLUTE
}
