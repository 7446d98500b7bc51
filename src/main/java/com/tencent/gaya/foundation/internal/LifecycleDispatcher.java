/*
 * Fans lifecycle events out to every registered observer, passing itself as the owner and, on
 * create, the business context. On Android N (API 24) and later, observers live in a concurrent
 * key set. On older versions they are the keys of a ConcurrentHashMap. `observersView` points at
 * whichever set is in use, so the dispatch loops do not need to branch on the platform. The
 * concurrent collections let observers register or unregister while a dispatch loop runs without a
 * ConcurrentModificationException.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Build;

import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.LifecycleOwner;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LifecycleDispatcher implements LifecycleOwner {

    public final BizContext context;
    /**
     * Only filled on API 24 and above; stays null on older platforms.
     */
    public Set<LifecycleObserver> observers;
    /**
     * Only filled below API 24; the Boolean values are always true and just mark membership.
     */
    public Map<LifecycleObserver, Boolean> observersMap;
    public final Iterable<LifecycleObserver> observersView;


    public LifecycleDispatcher(BizContext context) {
        this.context = context;
        final Set<LifecycleObserver> keysView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The same set object backs both `observers` and `observersView`, so registrations are
            // visible to dispatch immediately.
            keysView = observers = ConcurrentHashMap.newKeySet();
        } else {
            observersMap = new ConcurrentHashMap<>();
            // The key-set view tracks later puts and removes on the map, so dispatch sees the
            // current observers.
            keysView = observersMap.keySet();
        }
        observersView = keysView;
    }


    @Override
    public void registerObserver(LifecycleObserver observer) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            observers.add(observer);
        } else {
            observersMap.put(observer, true);
        }
    }

    @Override
    public void unregisterObserver(LifecycleObserver observer) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            observers.remove(observer);
        } else {
            observersMap.remove(observer);
        }
    }

    @Override
    public void dispatchOnCreate() {
        // Iteration follows hash order, not registration order, so observers must not depend on
        // being called in sequence.
        for (LifecycleObserver observer: observersView ) {
            observer.performCreate(this, context);
        }
    }

    @Override
    public void dispatchOnStart() {
        for (LifecycleObserver observer: observersView ) {
            observer.performStart(this);
        }
    }

    @Override
    public void dispatchOnResume() {
        for (LifecycleObserver observer: observersView ) {
            // Each observer gets resume followed by attached before the loop moves on to the next
            // observer.
            observer.performResume(this);
            observer.performAttached(this);
        }
    }

    @Override
    public void dispatchOnPause() {
        for (LifecycleObserver observer: observersView ) {
            observer.performPause(this);
        }
    }

    @Override
    public void dispatchOnStop() {
        for (LifecycleObserver observer: observersView ) {
            observer.performStop(this);
        }
    }

    @Override
    public void dispatchOnDestroy() {
        for (LifecycleObserver observer: observersView ) {
            observer.performDestroy(this);
        }
    }
}
