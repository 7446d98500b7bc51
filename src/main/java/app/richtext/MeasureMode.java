/*
 * Selects how createLayout sizes text: exact width or capped desired width.
 */
package app.richtext;

public enum MeasureMode {
    EXACTLY,
    AT_MOST
}
