/*
 * Base component that supplies one lifecycle observer per instance; only the attach and create
 * callbacks reach the component, and create runs onCreate at most once.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.LifecycleOwner;

public abstract class ComponentBase extends BaseLifecycleComponent {

    public final LifecycleObserverImpl mCompLifecycle = new LifecycleObserverImpl();

    @Override
    public final LifecycleOwner.LifecycleObserver getLifecycleObserver() {
        return this.mCompLifecycle;
    }

    public class LifecycleObserverImpl implements LifecycleOwner.LifecycleObserver {

        public static final int STATE_CREATED = 1;
        public static final int STATE_RESUMED = 2;

        public int state;

        @Override
        public void performAttached(LifecycleOwner owner) {
            onAttached();
        }

        @Override
        public void performCreate(LifecycleOwner owner, BizContext bizContext) {
            // A repeated create call finds state already at STATE_CREATED and returns, so
            // onCreate(bizContext) runs only for the first call.
            if (state >= STATE_CREATED) {
                return;
            }
            state = STATE_CREATED;

            onCreate(bizContext);
        }

        /**
         * Start, resume, pause, stop and destroy do nothing here and leave state unchanged.
         */
        @Override
        public void performStart(LifecycleOwner owner) {
        }

        @Override
        public void performResume(LifecycleOwner owner) {
        }

        @Override
        public void performPause(LifecycleOwner owner) {
        }

        @Override
        public void performStop(LifecycleOwner owner) {
        }

        @Override
        public void performDestroy(LifecycleOwner owner) {
        }
    }
}
