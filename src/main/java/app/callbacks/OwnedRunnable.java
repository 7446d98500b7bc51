/*
 * Lets a JobImpl post one of its two dispatch steps as a Runnable: kind 0 runs dispatchResult, and
 * every other kind runs dispatchFinal.
 */
package app.callbacks;

import com.tencent.gaya.foundation.internal.JobImpl;

public final class OwnedRunnable implements Runnable {
    public final int kind;
    public final JobImpl owner;

    public OwnedRunnable(JobImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.dispatchResult();
                return;
            default:
                this.owner.dispatchFinal();
                return;
        }
    }
}
