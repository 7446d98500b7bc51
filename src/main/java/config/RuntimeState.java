package config;

/** What the UI layer is doing now: the key of the reactive value whose change is being handed on. */
public final class RuntimeState {
    private static final RuntimeState INSTANCE = new RuntimeState();
    public String stateKey;

    public static RuntimeState instance() {
        return INSTANCE;
    }
}
