/*
 * Drives a component's lifecycle hooks from owner events through a small state machine that drops
 * repeated or out-of-order calls. The single observer stores the last accepted state and forwards
 * each accepted event to the matching overridable hook. Destroy detaches the observer from the
 * component's own lifecycle owner.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.LifecycleOwner;

/**
 * Brief Component that has been bounded to {@link LifecycleOwner}
 */
public abstract class FullLifecycleComponent extends BaseLifecycleComponent{

    /**
     * Lifecycle State Switcher
     */
    public class ComponentLifecycleObserver implements LifecycleOwner.LifecycleObserver {
        public static final int STATE_CREATE = 1;
        public static final int STATE_START = 2;
        public static final int STATE_RESUME = 3;
        public static final int STATE_PAUSE = 4;
        public static final int STATE_STOP = 5;
        public static final int STATE_DESTROY = 6;

        public int state;

        @Override
        public void performAttached(LifecycleOwner owner) {
            // Attach has no state guard and forwards on every call.
            FullLifecycleComponent.this.onAttached();
        }

        @Override
        public void performCreate(LifecycleOwner owner, BizContext bizContext) {
            if (state >= STATE_CREATE) {
                return;
            }
            state = STATE_CREATE;
            FullLifecycleComponent.this.onCreate(bizContext);
        }

        @Override
        public void performDestroy(LifecycleOwner owner) {
            if (state >= STATE_DESTROY) {
                return;
            }
            state = STATE_DESTROY;
            FullLifecycleComponent.this.onDestroy();
            // After destroy, every event except attach is ignored: 6 is at or past each state, and
            // resume and start only reopen from 4 and 5.
            if (mSelfLifecycleOwner != null) {
                mSelfLifecycleOwner.unregisterObserver(mCompLifecycle);
            }
        }

        @Override
        public void performPause(LifecycleOwner owner) {
            // Pause is accepted straight from started (2) as well as from resumed (3), but not
            // after stop (5).
            if (state >= STATE_PAUSE) {
                return;
            }
            state = STATE_PAUSE;
            FullLifecycleComponent.this.onPause();
        }

        @Override
        public void performResume(LifecycleOwner owner) {
            // Resume reopens from pause: states 3 to 6 block it except 4, so started, resumed,
            // paused, resumed is accepted, while resuming after stop needs a start first.
            if (state >= STATE_RESUME && state != STATE_PAUSE) {
                return;
            }
            state = STATE_RESUME;
            FullLifecycleComponent.this.onResume();
        }

        @Override
        public void performStart(LifecycleOwner owner) {
            // Start reopens from stop (5), which allows a start, stop, start cycle; a start while
            // paused (4) is ignored.
            if (state >= STATE_START && state != STATE_STOP) {
                return;
            }
            state = STATE_START;
            FullLifecycleComponent.this.onStart();
        }

        @Override
        public void performStop(LifecycleOwner owner) {
            // Stop may follow start, resume or pause directly; a repeated stop is ignored.
            if (state >= STATE_STOP) {
                return;
            }
            state = STATE_STOP;
            FullLifecycleComponent.this.onStop();
        }
    }

    public final ComponentLifecycleObserver mCompLifecycle = new ComponentLifecycleObserver();

    @Override
    public final LifecycleOwner.LifecycleObserver getLifecycleObserver() {
        return mCompLifecycle;
    }

    public void onStart() {
        // nothing to do.
    }

    public void onStop() {
        // nothing to do.
    }

    public void onResume() {
        // nothing to do.
    }

    public void onPause() {
        // nothing to do.
    }

    public void onDestroy() {
        // nothing to do.
    }
}
