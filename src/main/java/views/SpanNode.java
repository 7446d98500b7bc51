package views;

/** One span of a rich text: its own text and text attributes. */
public class SpanNode extends TextAttr {
}
