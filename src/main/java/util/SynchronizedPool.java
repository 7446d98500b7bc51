/*
 * Wraps SimplePool so that each acquire and release runs the superclass operation while holding
 * one shared lock object, so concurrent callers never interleave inside the pool.
 */
package util;

import engine.SimplePool;

public final class SynchronizedPool extends SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final boolean release(Object obj) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(obj);
        }
        return released;
    }

    @Override
    public final Object acquire() {
        Object instance;
        synchronized (this.lock) {
            instance = super.acquire();
        }
        return instance;
    }
}
