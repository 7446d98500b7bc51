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

import collections.CollectionUtils;

import core.UnitValue;

import errors.ErrorType;

import function.SizeSupplier;

import monitor.FrameMonitor;

import runtime.ExceptionHandler;
import runtime.RenderMonitor;

public final class FlushTask implements SizeSupplier {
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
   public final Object get() {
      switch(this.mode) {
      case 0:
         TaskQueue q = this.owner;
         List pending;
         // Reading and clearing pendingTasks inside one synchronized block keeps another thread
         // from adding an entry between the two steps.
         synchronized(q) {
            pending = CollectionUtils.toList(q.pendingTasks);
            q.pendingTasks.clear();
         }

         com.bumptech.glide.d_2.C();

         try {
            q.flushing = true;
            Iterator entries = pending.iterator();

            while(entries.hasNext()) {
               TaskEntry entry = (TaskEntry)entries.next();
               entry.task.run();
               // A frame time is recorded only for immediate entries, and only when a render
               // monitor exists and reports itself active.
               if (entry.immediate) {
                  RenderMonitor monitor = q.renderMonitor;
                  if (monitor != null) {
                     FrameMonitor frameMonitor = (FrameMonitor)monitor;
                     com.bumptech.glide.d_2.C();
                     if (frameMonitor.isActive()) {
                        frameMonitor.frameTimes.add(System.nanoTime());
                     }
                  }
               }
            }

            q.flushing = false;
         } catch (Exception e) {
            ExceptionHandler handler = q.exceptionHandler;
            if (handler != null) {
               handler.handle(e, ErrorType.UPDATE_VIEW_TREE);
            }
         }

         q.flushing = false;
         if (!q.callbacksScheduled) {
            q.callbacksScheduled = true;
            q.schedule(false, new FlushTask(q));
         }
         return UnitValue.INSTANCE;
      default:
         // Callbacks run in list order, and the list is cleared once all of them have run.
         ArrayList callbacks = this.owner.afterFlushCallbacks;
         Iterator iterator = CollectionUtils.toList(callbacks).iterator();

         while(iterator.hasNext()) {
            ((SizeSupplier)iterator.next()).get();
         }

         callbacks.clear();
         return UnitValue.INSTANCE;
      }
   }
}
