/*
 * The event type of a DivView, adding nothing to the base Event.
 */
package views;

public class DivEvent extends events.Event {
}
