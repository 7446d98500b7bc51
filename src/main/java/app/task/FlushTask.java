/*
 * Drains a TaskQueue in two passes. Mode 0 runs the pending entries, then schedules a mode 1
 * FlushTask that runs the queue's after-flush callbacks. The owner's flushing flag is true while
 * entries run, and callbacksScheduled keeps a callback pass from being scheduled again while it is
 * set.
 */
package app.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.render.RenderUtils;

import errors.ErrorType;

import monitor.FrameMonitor;

import runtime.ExceptionHandler;
import runtime.RenderMonitor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class FlushTask implements Function0 {
   // 0 runs the queued tasks, 1 runs the callbacks queued after a flush
   public final int mode;
   public final TaskQueue owner;

   public FlushTask(final TaskQueue owner) {
      this.mode = 1;
      this.owner = owner;
   }

   /**
    * The boolean only selects this constructor; its value is never read.
    */
   public FlushTask(final TaskQueue owner, final boolean runQueue) {
      this.mode = 0;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0:
         TaskQueue queue = this.owner;
         List pending;
         // Reading and clearing pendingTasks inside one synchronized block keeps another thread
         // from adding an entry between the two steps.
         synchronized(queue) {
            pending = CollectionsKt.toList(queue.pendingTasks);
            queue.pendingTasks.clear();
         }

         RenderUtils.assertMainThread();

         try {
            queue.flushing = true;
            Iterator entries = pending.iterator();

            while(entries.hasNext()) {
               TaskEntry entry = (TaskEntry)entries.next();
               entry.task.run();
               // A frame time is recorded only for immediate entries, and only when a render
               // monitor exists and reports itself active.
               if (entry.immediate) {
                  RenderMonitor monitor = queue.renderMonitor;
                  if (monitor != null) {
                     FrameMonitor frameMonitor = (FrameMonitor)monitor;
                     RenderUtils.assertMainThread();
                     if (frameMonitor.isActive()) {
                        frameMonitor.frameTimes.add(System.nanoTime());
                     }
                  }
               }
            }

            queue.flushing = false;
         } catch (Exception e) {
            ExceptionHandler handler = queue.exceptionHandler;
            if (handler != null) {
               handler.handle(e, ErrorType.UPDATE_VIEW_TREE);
            }
         }

         queue.flushing = false;
         if (!queue.callbacksScheduled) {
            queue.callbacksScheduled = true;
            queue.schedule(false, new FlushTask(queue));
         }
         return Unit.INSTANCE;
      default:
         // Callbacks run in list order, and the list is cleared once all of them have run.
         ArrayList callbacks = this.owner.afterFlushCallbacks;
         this.owner.callbacksScheduled = false;
         Iterator iterator = CollectionsKt.toList(callbacks).iterator();

         while(iterator.hasNext()) {
            ((Function0)iterator.next()).invoke();
         }

         callbacks.clear();
         return Unit.INSTANCE;
      }
   }
}
