package dispatch;

import java.util.concurrent.Executor;

import exec.FunctionRunnable;

import kotlin.jvm.functions.Function0;

/**
 * The executor a host installs to run UI work on; while it is set, MainThreads posts through it.
 */
public final class Dispatcher {
    public static Executor instance;

    private Dispatcher() {
    }

    public static void post(Function0 task) {
        instance.execute(new FunctionRunnable(task, 2));
    }
}
