package views;

/** One span of a rich text: its own text and text attributes, and what a click on it runs. */
public class SpanNode extends TextAttr {
    public kotlin.jvm.functions.Function1 clickHandler;
}
