/*
 * Pairs a queued task with a flag that makes a flush record a frame timestamp after running it.
 */
package app.task;

public final class TaskEntry {
   public final Runnable task;
   public final boolean immediate;

   public TaskEntry(final Runnable task, final boolean immediate) {
      this.task = task;
      this.immediate = immediate;
   }
}
