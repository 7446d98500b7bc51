/*
 * The states a list's load-more footer moves through, reported to onStateChanged.
 */
package views;

public enum FooterRefreshPhase {
    IDLE,
    REFRESHING,
    NONE_MORE_DATA,
    FAILURE
}
