/*
 * Starts one background HandlerThread at construction and exposes a Handler on its looper plus one
 * on the main looper, so callers can post work to either thread.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerThreads {

    public Handler workerHandler;
    public Handler mainHandler;
    public HandlerThread thread;

    public HandlerThreads() {
        this.thread = new HandlerThread("apollo-thread");
        thread.start();
        // getLooper waits until the started thread has prepared its looper, which is why start
        // must come first.
        workerHandler = new Handler(this.thread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static HandlerThread getThread(HandlerThreads handlers) {
        return handlers.thread;
    }

    public Handler getWorkerHandler() {
        return workerHandler;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void quit() {
        // quitSafely lets messages that are already due run, then stops the looper.
        this.thread.quitSafely();
    }

}
