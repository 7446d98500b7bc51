package app.components;

/** A component made from a configuration's source (DeferredAction kind 2). */
public final class ConfiguredComponent {
    public final Object source;

    public ConfiguredComponent(Object source) {
        this.source = source;
    }
}
