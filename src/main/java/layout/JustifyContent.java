/*
 * How FlexNode spreads free main-axis space around placed children.
 */
package layout;

public enum JustifyContent {
    FLEX_START, CENTER, FLEX_END, SPACE_BETWEEN, SPACE_AROUND, SPACE_EVENLY
}
