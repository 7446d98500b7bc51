package app.callbacks;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.foundation.internal.DuidManager;
import com.tencent.gaya.foundation.internal.FileWatcher;
import com.tencent.gaya.foundation.internal.RecursiveFileObserver;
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
                FileWatcher.notifyListener((FileEventListener.Event) this.first, (String) this.second, (FileEventListener) obj);
                return;
            case 1:
                RecursiveFileObserver.dispatch((FileEventListener.Event) this.first, (String) this.second, (FileEventListener) obj);
                return;
            default:
                ((DuidManager) this.first).storeDuid((FileSharePrefer) this.second, (String) obj);
                return;
        }
    }
}
