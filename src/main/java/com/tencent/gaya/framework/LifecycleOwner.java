/*
 * Lifecycle owner that observers register with. When the factory registers a component it calls
 * dispatchOnCreate, dispatchOnStart and dispatchOnResume in that order, and it calls
 * dispatchOnDestroy when the component is unregistered; each observer callback receives the owner,
 * and create also receives the business context.
 */
package com.tencent.gaya.framework;

public interface LifecycleOwner {

    void registerObserver(LifecycleObserver observer);

    void unregisterObserver(LifecycleObserver observer);

    void dispatchOnCreate();

    void dispatchOnStart();

    void dispatchOnResume();

    void dispatchOnPause();

    void dispatchOnStop();

    void dispatchOnDestroy();

    interface LifecycleObserver {

        void performAttached(LifecycleOwner owner);

        void performCreate(LifecycleOwner owner, BizContext bizContext);

        void performStart(LifecycleOwner owner);

        void performResume(LifecycleOwner owner);

        void performPause(LifecycleOwner owner);

        void performStop(LifecycleOwner owner);

        void performDestroy(LifecycleOwner owner);
    }
}
