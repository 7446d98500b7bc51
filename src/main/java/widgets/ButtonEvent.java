/*
 * Event type that ButtonView.createEvent gives to each button.
 */
package widgets;

public class ButtonEvent extends events.Event {
}
