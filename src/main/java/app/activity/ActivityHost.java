package app.activity;

/**
 * Hosts a page and hands the intents it gets to its handler.
 */
public class ActivityHost {
    public Object handler;
}
