/*
 * Runs one task on a single-thread pool that is built with NamedThreadFactory and wrapped in
 * ExecutorServiceWrapper. The thread that ran it must carry the asserted name for prefix "source"
 * and be a daemon thread. The pool must then shut down within 5 seconds.
 */
package concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class NamedThreadFactoryTest {
    @Test
    public void wrappedPoolRunsOnNamedDaemonThreads() throws Exception {
        ExecutorServiceWrapper executor = new ExecutorServiceWrapper(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory("source", true)));
        // The task returns the thread that ran it, so the thread's name and daemon flag can be
        // checked.
        Thread thread = (Thread) executor.submit((Callable<Thread>) Thread::currentThread).get();
        assertEquals("glide-source-thread-0", thread.getName());
        assertTrue(thread.isDaemon());
        executor.shutdown();
        // awaitTermination returns false on timeout, so a pool that fails to stop fails the test.
        assertTrue(executor.awaitTermination(5L, TimeUnit.SECONDS));
    }
}
