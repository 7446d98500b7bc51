package app.callbacks;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.foundation.internal.k3_2;
import com.tencent.gaya.foundation.internal.s0_2;
import com.tencent.gaya.foundation.internal.u1_2;
import com.tencent.gaya.framework.tools.Streams;

public final class FileStreamCallback implements Streams.Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    public FileStreamCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void callback(Object obj) {
        switch (this.kind) {
            case 0:
                k3_2.a((FileEventListener.Event) this.first, (String) this.second, (FileEventListener) obj);
                return;
            case 1:
                s0_2.a((FileEventListener.Event) this.first, (String) this.second, (FileEventListener) obj);
                return;
            default:
                u1_2.a((u1_2) this.first, (FileSharePrefer) this.second, (String) obj);
                return;
        }
    }
}
