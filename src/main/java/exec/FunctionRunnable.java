package exec;

import kotlin.jvm.functions.Function0;

/**
 * Runs a function as a Runnable (kind 2: invoke it, result dropped).
 */
public final class FunctionRunnable implements Runnable {
    public final Function0 function;
    public final int kind;

    public FunctionRunnable(Function0 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void run() {
        function.invoke();
    }
}
