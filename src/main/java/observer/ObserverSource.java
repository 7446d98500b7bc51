package observer;

/** A source whose observers a ContentHolder keeps in a list. */
public interface ObserverSource {
}
