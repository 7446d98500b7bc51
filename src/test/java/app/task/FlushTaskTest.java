/*
 * Robolectric tests for three pieces of main-thread plumbing. FlushTask runs a TaskQueue's pending
 * tasks and after-flush callbacks, and records one frame time per flush on an active FrameMonitor.
 * LooperThread sets its own looper field once it is running. MainThreads.post sends work to the
 * main looper, or to Dispatcher.instance when that static is set.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import dispatch.Dispatcher;

import monitor.FrameMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class FlushTaskTest {
    @Test
    public void everyFlushRunsTasksThenAfterFlushCallbacks() {
        TaskQueue queue = new TaskQueue();
        FrameMonitor monitor = new FrameMonitor();
        // Marked active so that, as the final assertion shows, each of the two flushes adds one
        // frame time.
        monitor.active = true;
        queue.renderMonitor = monitor;
        List<String> log = new ArrayList<>();
        // Repeating the flush shows that each round's callback runs exactly once: a callback left
        // over from round one would put a third "callback" into the log.
        for (int round = 0; round < 2; round++) {
            queue.pendingTasks.add(new TaskEntry(() -> log.add("task"), true));
            // The cast and the ternary turn the boolean result of add into a Kotlin Unit.
            // ArrayList.add always returns true, so null is never returned.
            queue.afterFlushCallbacks.add((Function0) () -> log.add("callback") ? Unit.INSTANCE : null);
            new FlushTask(queue, true).invoke();
            assertTrue(queue.pendingTasks.isEmpty());
            // Idling the main looper runs anything the flush posted there before the next round
            // starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("task", "callback", "task", "callback"), log);
        assertEquals(2, monitor.frameTimes.size());
    }

    @Test
    public void looperThreadLoopsOnItsOwnThread() throws Exception {
        // The thread sets its looper field itself after it starts, so the test waits on the
        // thread's monitor until the field appears.
        LooperThread thread = new LooperThread(null, null, "loop", 0L);
        thread.start();
        synchronized (thread) {
            // The loop rechecks the field, which covers spurious wakeups and a notify that came
            // before wait was called.
            while (thread.looper == null) {
                thread.wait();
            }
        }
        BlockingQueue<Thread> ranOn = new ArrayBlockingQueue<>(1);
        // poll returns null if nothing arrives within five seconds, and then the equality fails. A
        // match shows that the runnable executed on the LooperThread.
        new Handler(thread.looper).post(() -> ranOn.add(Thread.currentThread()));
        assertEquals(thread, ranOn.poll(5, TimeUnit.SECONDS));
        // Quitting the looper lets the thread's loop return so the thread can end.
        thread.looper.quit();
    }

    @Test
    public void mainThreadsPostToTheMainLooperOrThroughAnInstalledDispatcher() {
        List<String> ran = new ArrayList<>();
        MainThreads.post(() -> ran.add("main") ? Unit.INSTANCE : null);
        // The post does not run inline: the list stays empty until the main looper is idled.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        List<Runnable> dispatched = new ArrayList<>();
        // The method reference collects the Runnable, so with a dispatcher installed nothing
        // reaches the main looper.
        Dispatcher.instance = dispatched::add;
        try {
            MainThreads.post(() -> ran.add("dispatcher") ? Unit.INSTANCE : null);
        } finally {
            // The static is reset in finally so that later posts, and other tests, go back to the
            // main looper.
            Dispatcher.instance = null;
        }
        // Running the collected Runnable by hand shows it wraps the lambda that was posted.
        dispatched.get(0).run();
        assertEquals(List.of("main", "dispatcher"), ran);
    }
}
