package page;

/** A page of callbacks that can be switched on as a whole (checked). */
public class CallbackPage {
    public boolean checked;
}
