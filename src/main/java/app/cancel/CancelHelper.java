/*
 * Replaces the cancel listener under this object's monitor after waiting out a busy phase. If the
 * listener changed while active is set, it calls the new listener's onCancel.
 */
package app.cancel;

public final class CancelHelper {

   public CancelListener listener;
   public boolean busy;
   public boolean active;

   public final void setCancelListener(final CancelListener listener) {
      synchronized(this) {
         while(true) {
            if (this.busy) {
               try {
                  // wait releases the lock until notified; an interrupt is ignored and the busy
                  // check runs again.
                  this.wait();
               } catch (InterruptedException ignored) {
                  ;
               }
               continue;
            }

            if (this.listener != listener) {
               this.listener = listener;
               if (this.active && listener != null) {
                  break;
               }
            }
            return;
         }
      }

      // Notified outside the lock
      listener.onCancel();
   }
}
