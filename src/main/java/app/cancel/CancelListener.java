/*
 * Told once when the operation it listens to is cancelled.
 */
package app.cancel;

public interface CancelListener {
   void onCancel();
}
