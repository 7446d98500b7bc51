/*
 * Runnable that stops the given HandlerThreads' background thread with quit, which, unlike
 * HandlerThreads.quit, also discards pending messages.
 */
package com.tencent.gaya.foundation.internal;

public class QuitThreadTask implements Runnable {

    public final HandlerThreads handlers;

    public QuitThreadTask(HandlerThreads handlers) {
        this.handlers = handlers;
    }

    @Override
    public void run() {
        HandlerThreads.getThread(handlers).quit();
    }
}
