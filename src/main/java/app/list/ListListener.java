/*
 * Receives each ListEvent that a native list dispatches to it.
 */
package app.list;

public interface ListListener {
    void dispatch(ListEvent event);
}
