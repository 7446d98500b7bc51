package modules;

/** What a native call returned. */
public final class NativeCallResult {
    public final Object result;

    public NativeCallResult(Object result) {
        this.result = result;
    }
}
