/*
 * Mutable int box, so a map entry's count can change without replacing the entry.
 */
package app.ui;

public class RefCount {
    public int count;
}
