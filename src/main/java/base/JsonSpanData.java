package base;

/** Common base of the attribute nodes; arity is the number of values the subclass takes. */
public abstract class JsonSpanData {
    public final int arity;

    public JsonSpanData(int arity) {
        this.arity = arity;
    }
}
