package module;

/** What came with an HTTP response besides its body. */
public final class Params {
    public final int statusCode;

    public Params(int statusCode) {
        this.statusCode = statusCode;
    }
}
