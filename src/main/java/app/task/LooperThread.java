/*
 * Thread that prepares its own Looper, publishes it to waiting threads, then applies the stored
 * priority and runs the message loop.
 */
package app.task;

import android.os.Looper;

public final class LooperThread extends Thread {

   public Looper looper;
   public int priority;

   public LooperThread(ThreadGroup group, Runnable target, String name, long stackSize) {
      super(group, target, name, stackSize);
   }

   @Override
   public void run() {
      android.os.Process.myTid();
      Looper.prepare();
      // Setting the field and calling notifyAll under this object's lock lets a thread waiting on
      // it read looper once it exists.
      synchronized(this) {
         Looper current = Looper.myLooper();
         this.looper = current;
         this.notifyAll();
      }

      // priority must be set before start().
      android.os.Process.setThreadPriority(this.priority);
      Looper.loop();
   }
}
