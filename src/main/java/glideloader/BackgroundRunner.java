package glideloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import concurrent.NamedThreadFactory;

/** Runs work off the main thread, on daemon threads made as needed. */
public final class BackgroundRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new NamedThreadFactory("background", true));

    private BackgroundRunner() {
    }

    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }
}
