/*
 * Footer events: onStateChanged, if set, is called with each new FooterRefreshPhase.
 */
package views;

public class FooterRefreshEvents extends events.Event {
    public kotlin.jvm.functions.Function1 onStateChanged;
}
