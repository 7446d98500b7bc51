/*
 * The event type of an ImageView, adding nothing to the base Event.
 */
package views;

public class ImageEvents extends events.Event {
}
