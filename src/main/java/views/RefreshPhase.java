/*
 * The states a pull-to-refresh header moves through, passed to onStateChanged.
 */
package views;

public enum RefreshPhase {
    IDLE,
    PULLING,
    REFRESHING
}
