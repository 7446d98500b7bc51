package app.richtext;

import org.json.JSONArray;

import app.decoration.ShadowSpec;

/**
 * The style of a text that TextLayoutBuilder lays out: plain text with its attributes, or rich
 * fragments (one JSON object a span, with the span's own props). Sizes are in dp; lineHeight -1 is
 * unset; fontStyle 2 is italic.
 */
public final class TextStyle {
    public JSONArray fragments;
    public boolean fixedFontSize;
    public boolean truncated;
    public float fontSize = 13.0F;
    public float letterSpacing;
    public float lineHeight = -1.0F;
    public float ellipsisInset;
    public float lineSpacing;
    public String text = "";
    public String textDecoration = "";
    public String textStroke = "";
    public String fontFamily = "";
    public String gradient = "";
    public String textAlign = "";
    public int fontStyle;
    public int color = 0xFF000000;
    public int textIndent;
    public int maxLines;
    public ShadowSpec shadow;

    public TextStyle(Object source) {
    }
}
