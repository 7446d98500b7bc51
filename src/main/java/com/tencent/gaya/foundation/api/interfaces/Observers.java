/*
 * Keeps a set of observers and calls back those of a given type. Companion.newImplement returns a
 * new ObserverSet on each call. The set is copy-on-write, so notifying walks a snapshot, and a
 * callback may register or unregister observers without breaking the loop.
 */
package com.tencent.gaya.foundation.api.interfaces;

import com.tencent.gaya.framework.tools.Streams;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 观察者集合
 */
public interface Observers<T> {

    /**
     * Shared factory; the private constructor means no other Companion can be created outside this
     * type.
     */
    Companion Companion = new Companion();

    boolean register(T observer);

    boolean unregister(T observer);

    int size();

    boolean isEmpty();

    void notifyObservers(Class<T> cls, Streams.Callback<T> callback);

    final class Companion {

        private Companion() {
        }

        public <T> Observers<T> newImplement() {
            return new ObserverSet<>();
        }
    }

    final class ObserverSet<T> implements Observers<T> {

        private final CopyOnWriteArraySet<T> mObservers = new CopyOnWriteArraySet<>();

        @Override
        public boolean register(T observer) {
            // Null is refused, and a duplicate returns false because the set holds each observer
            // once.
            return observer != null && mObservers.add(observer);
        }

        @Override
        public boolean unregister(T observer) {
            return mObservers.remove(observer);
        }

        @Override
        public int size() {
            return mObservers.size();
        }

        @Override
        public boolean isEmpty() {
            return mObservers.isEmpty();
        }

        @Override
        public void notifyObservers(Class<T> cls, Streams.Callback<T> callback) {
            for (T observer : mObservers) {
                // Observers that are not of type cls are skipped, so one set can hold mixed
                // listener types.
                if (cls.isInstance(observer)) {
                    callback.callback(observer);
                }
            }
        }
    }
}
