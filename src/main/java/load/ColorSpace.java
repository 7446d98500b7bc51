/*
 * Color spaces a decode can target: sRGB or Display P3.
 */
package load;

public enum ColorSpace {
    SRGB,

    DISPLAY_P3;
}
