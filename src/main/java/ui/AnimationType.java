/*
 * Animation kinds with the code TransitionInfo.toString writes first: PLAIN 0, SPRING 1.
 */
package ui;

public enum AnimationType {
    PLAIN(0),
    SPRING(1);

    public final int value;

    AnimationType(int v) {
        this.value = v;
    }
}
