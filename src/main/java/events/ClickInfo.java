package events;

/** What a click handler receives. */
public final class ClickInfo {
}
