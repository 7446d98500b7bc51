/*
 * One-method interface for a deferred task, executed with a single boolean flag.
 */
package app.tasks;

public interface PendingTask {
    void execute(boolean immediately);
}
