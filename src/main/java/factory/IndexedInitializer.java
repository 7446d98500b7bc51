/*
 * Builds a Handler: kind 19 starts a new looper thread and waits for its looper, while any other
 * kind, not only 20, gets the main looper's handler.
 */
package factory;

import android.os.Handler;
import android.os.Looper;

import app.task.LooperThread;

import kotlin.jvm.functions.Function0;

/**
 * Builds the handlers of MainThreads: kind 19 one on its own LooperThread, kind 20 the main one.
 */
public final class IndexedInitializer implements Function0 {
    public final int kind;

    public IndexedInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 19) {
            return new Handler(Looper.getMainLooper());
        }
        LooperThread thread = new LooperThread(null, null, "background-handler", 0L);
        thread.start();
        // Waiting in a loop under the thread's monitor covers a looper that is set after start
        // returns; an interrupt is ignored and the wait goes on.
        synchronized (thread) {
            while (thread.looper == null) {
                try {
                    thread.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }
        return new Handler(thread.looper);
    }
}
