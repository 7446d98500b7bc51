/*
 * Setters for text props. Each one stores its value under a fixed prop name through setProp,
 * except color, which goes through setStyle as a decimal ARGB string.
 */
package views;

import ui.Color;
import ui.ViewNode;

public class TextAttr extends ViewNode {
    public static void fontSize(TextAttr attr, float size) {
        attr.setProp(size, "fontSize");
    }

    public final void text(String text) {
        setProp(text, "text");
    }

    public final void fontWeightBold() {
        setProp("bold", "fontWeight");
    }

    public final void color(Color color) {
        setStyle(String.valueOf(color.argb), "color");
    }
}
