package views;

/** How a load-more ended. */
public enum FooterState {
    SUCCESS,
    NONE_MORE_DATA
}
