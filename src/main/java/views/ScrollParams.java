package views;

/** One scroll of a scroller, handed to its ScrollHandler. */
public final class ScrollParams {
}
