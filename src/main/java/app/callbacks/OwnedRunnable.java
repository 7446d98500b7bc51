package app.callbacks;

import com.tencent.gaya.foundation.internal.h1_2;

public final class OwnedRunnable implements Runnable {
    public final int kind;
    public final h1_2 owner;

    public OwnedRunnable(h1_2 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                h1_2.b(this.owner);
                return;
            default:
                h1_2.a(this.owner);
                return;
        }
    }
}
