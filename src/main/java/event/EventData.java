package event;

/** The params of a touch, handed to a TouchView's interceptor before its handler. */
public final class EventData {
}
