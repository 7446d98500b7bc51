/*
 * Holds two lazily built Handlers and sends a supplier to be run, either through Dispatcher or by
 * posting it on the main handler.
 */
package app.task;

import android.os.Handler;

import app.decoration.DeferredAction;

import dispatch.Dispatcher;

import exec.FunctionRunnable;

import factory.IndexedInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class MainThreads {
   public static final Lazy backgroundHandler;
   public static final Lazy mainHandler;

   static {
      final IndexedInitializer backgroundFactory = new IndexedInitializer(19);
      backgroundHandler = LazyKt.lazy(backgroundFactory);
      final IndexedInitializer mainFactory = new IndexedInitializer(20);
      mainHandler = LazyKt.lazy(mainFactory);
   }

   public static void post(final Function0 taskWrapper) {
      // When this static field is set, the work goes through Dispatcher; otherwise the first
      // getValue builds the main handler and the wrapped supplier is posted with no delay.
      if (Dispatcher.instance != null) {
         Dispatcher.post(new DeferredAction(14, taskWrapper));
      } else {
         ((Handler)mainHandler.getValue()).postDelayed(new FunctionRunnable(taskWrapper, 2), 0L);
      }

   }

   public static void post(final Runnable task) {
      post(() -> {
         task.run();
         return Unit.INSTANCE;
      });
   }
}
