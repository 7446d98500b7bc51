/*
 * Border line kinds; DecorationDrawable turns them into dash lengths.
 */
package app.drawable;

public enum BorderStyle {
    SOLID,
    DASHED,
    DOTTED
}
