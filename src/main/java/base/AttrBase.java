package base;

/** Common base of the attribute nodes; arity is the number of values the subclass takes. */
public abstract class AttrBase {
    public final int arity;

    public AttrBase(int arity) {
        this.arity = arity;
    }
}
