/*
 * Refresh header events: onStateChanged, if set, is called with each new RefreshPhase.
 */
package views;

public class RefreshEvents extends events.Event {
    public kotlin.jvm.functions.Function1 onStateChanged;
}
