package app.naming;

import kotlin.Lazy;

/** A name whose first character is dropped when stripPrefix (a lazy Boolean) says so (DeferredAction kind 8). */
public final class PrefixedValue {
    public final Lazy stripPrefix;
    public final Object value;

    public PrefixedValue(Lazy stripPrefix, Object value) {
        this.stripPrefix = stripPrefix;
        this.value = value;
    }
}
