package app.list;

/**
 * An event of a native list.
 */
public class ListEvent {
}
