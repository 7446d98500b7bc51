package app.config;

/** The configuration a component is made from: its source. */
public final class ModuleConfig {
    public Object source;
}
