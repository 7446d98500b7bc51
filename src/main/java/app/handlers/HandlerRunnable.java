package app.handlers;

import java.util.List;

/**
 * Runs a batch of tasks, in order, on the thread it is posted to.
 */
public final class HandlerRunnable implements Runnable {
    public final int kind;
    public final List tasks;

    public HandlerRunnable(int kind, List tasks) {
        this.kind = kind;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
    }
}
