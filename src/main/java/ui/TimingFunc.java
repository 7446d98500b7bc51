/*
 * Animation timing curves, each carrying a fixed integer in value.
 */
package ui;

public enum TimingFunc {
    LINEAR(0),
    EASE_IN(1),
    EASE_OUT(2),
    EASE_IN_OUT(3);

    public final int value;

    TimingFunc(int v) {
        this.value = v;
    }
}
