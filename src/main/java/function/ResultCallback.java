package function;

/** Receives what a render view's invoked method answers. */
public interface ResultCallback {
}
