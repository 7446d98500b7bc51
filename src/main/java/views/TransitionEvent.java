/*
 * The event type of a TransitionView, adding nothing to the base Event.
 */
package views;

public class TransitionEvent extends events.Event {
}
