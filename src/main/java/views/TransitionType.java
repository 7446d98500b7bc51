package views;

/** How a TransitionView comes in and goes out. */
public enum TransitionType {
    FADE_IN_OUT,
    DIRECTION_FROM_CENTER,
    DIRECTION_FROM_BOTTOM,
    DIRECTION_FROM_RIGHT,
    DIRECTION_FROM_LEFT,
    CUSTOM,
    NONE
}
