package events;

/** A listener kept in a ContentHolder's listener set. */
public interface EventListener {
}
