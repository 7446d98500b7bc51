/*
 * Contract for handing over a Runnable to be run after a long delay.
 */
package app.task;

public interface TaskScheduler {
   void scheduleTask(long delay, Runnable task);
}
