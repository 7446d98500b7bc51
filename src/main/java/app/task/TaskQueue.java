/*
 * The UI task queue that FlushTask drains: its pending entries, the callbacks to run after a
 * flush, and the monitor and exception handler a flush reports to.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import exec.FunctionRunnable;

import kotlin.jvm.functions.Function0;

import runtime.ExceptionHandler;
import runtime.RenderMonitor;

public final class TaskQueue {
   public final ArrayList pendingTasks = new ArrayList();
   public final ArrayList afterFlushCallbacks = new ArrayList();
   public boolean flushing;
   public boolean callbacksScheduled;
   public RenderMonitor renderMonitor;
   public ExceptionHandler exceptionHandler;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   // sync runs the task at once when called on the main thread; otherwise it is posted there
   public void schedule(final boolean sync, final Function0 task) {
      if (sync && Looper.myLooper() == Looper.getMainLooper()) {
         task.invoke();
      } else {
         this.mainHandler.post(new FunctionRunnable(task, 2));
      }
   }
}
