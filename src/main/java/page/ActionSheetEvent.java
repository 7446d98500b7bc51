package page;

public class ActionSheetEvent extends events.Event {
    /** Gets the 1-based index of the tapped item. */
    public kotlin.jvm.functions.Function1 onItemClick;
}
