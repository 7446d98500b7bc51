/*
 * Forwards the ExecutorService calls it overrides, unchanged, to one ThreadPoolExecutor given at
 * construction, adding no state or checks of its own. Callers see only the ExecutorService
 * interface, while the pool itself stays reachable through the public delegate field. Shutdown,
 * termination checks, single submissions and bulk invocations therefore all act on that single
 * pool, and toString reports the pool's own description.
 */
package concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorServiceWrapper implements ExecutorService {

    /**
     * The pool every call is passed to; it is final, so the wrapper's lifecycle is this pool's
     * lifecycle.
     */
    public final ThreadPoolExecutor delegate;
    public static volatile int poolCount;
    /**
     * Ten seconds converted once at class load, giving 10000.
     */
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10L);

    public ExecutorServiceWrapper(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }

    public final List invokeAll(Collection tasks) throws InterruptedException {
        return this.delegate.invokeAll(tasks);
    }

    /**
     * Waits until every task finishes or the timeout passes; tasks still running then are
     * cancelled, and the futures come back in the iteration order of tasks.
     */
    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.invokeAll(tasks, timeout, unit);
    }

    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(tasks);
    }

    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(tasks, timeout, unit);
    }

    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    public final void shutdown() {
        this.delegate.shutdown();
    }

    /**
     * Returns the tasks that were queued but never started; running tasks are sent an interrupt,
     * not awaited.
     */
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    public final Future submit(Runnable task) {
        return this.delegate.submit(task);
    }

    public final Future submit(Runnable task, Object result) {
        return this.delegate.submit(task, result);
    }

    public final Future submit(Callable task) {
        return this.delegate.submit(task);
    }

    public final String toString() {
        return this.delegate.toString();
    }
}
