package views;

/** The events of a scroller, which it names by viewRef. */
public class ScrollEvent extends events.Event {
    public base.ViewRef viewRef;
}
