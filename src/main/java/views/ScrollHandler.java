package views;

/** Told of each scroll of a scroller. */
public interface ScrollHandler {
    void onScroll(ScrollParams params);
}
