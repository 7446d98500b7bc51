/*
 * Holds two lazily built Handlers and sends a supplier to be run, either through Dispatcher or by
 * posting it on the main handler.
 */
package app.task;

import android.os.Handler;

import app.decoration.DeferredAction;

import core.LazyValue;

import dispatch.Dispatcher;

import exec.FunctionRunnable;

import factory.IndexedInitializer;

import function.SizeSupplier;

public abstract class MainThreads {
   public static final LazyValue backgroundHandler;
   public static final LazyValue mainHandler;

   static {
      final IndexedInitializer backgroundFactory = new IndexedInitializer(19);
      backgroundHandler = new LazyValue(backgroundFactory);
      final IndexedInitializer mainFactory = new IndexedInitializer(20);
      mainHandler = new LazyValue(mainFactory);
   }

   public static void post(final SizeSupplier taskWrapper) {
      // When this static field is set, the work goes through Dispatcher; otherwise the first
      // getValue builds the main handler and the wrapped supplier is posted with no delay.
      if (com.bumptech.glide.e_2.l != null) {
         Dispatcher.post(new DeferredAction(14, taskWrapper));
      } else {
         ((Handler)mainHandler.getValue()).postDelayed(new FunctionRunnable(taskWrapper, 2), 0L);
      }

   }
}
