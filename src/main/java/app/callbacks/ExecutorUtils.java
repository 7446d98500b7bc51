/*
 * Static helpers: one deletes a named shared-preferences file, and one shuts an executor down and
 * blocks until it has terminated.
 */
package app.callbacks;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorUtils {
    public static void deletePrefs(Context context, String name) {
        context.deleteSharedPreferences(name);
    }

    /**
     * Blocks the caller until the executor terminates, waiting in slices of one day. An executor
     * that has already terminated returns at once without calling shutdown.
     */
    public static void shutdownAndAwait(ExecutorService executorService) {
        // Skips the common pool on API 24 and above.
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            boolean terminated = executorService.isTerminated();
            boolean interrupted = false;
            if (!terminated) {
                executorService.shutdown();
                while (!terminated) {
                    try {
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        // Only the first interrupt escalates to shutdownNow; later ones are
                        // absorbed. The loop keeps waiting in both cases.
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    // Restores the interrupt flag that the catch cleared, so callers can still see
                    // the interrupt.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
