/*
 * Cross-axis placement FlexNode applies to each child of a container.
 */
package layout;

public enum AlignItems {
    FLEX_START, CENTER, FLEX_END, STRETCH
}
