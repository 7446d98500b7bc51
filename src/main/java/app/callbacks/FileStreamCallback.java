/*
 * Adapts a Streams.Callback so that a delivered value reaches one of three handlers chosen by
 * kind. Kinds 0 and 1 treat the value as a FileEventListener and pass it the stored event and
 * path. Every other kind treats the value as a DUID string and hands it, with the stored
 * FileSharePrefer, to the DuidManager held in first.
 */
package app.callbacks;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.foundation.internal.DuidManager;
import com.tencent.gaya.foundation.internal.FileWatcher;
import com.tencent.gaya.foundation.internal.RecursiveFileObserver;
import com.tencent.gaya.framework.tools.Streams;

public final class FileStreamCallback implements Streams.Callback {
    public final int kind;
    /**
     * Holds the event for kinds 0 and 1 and the DuidManager for all other kinds.
     */
    public final Object first;
    /**
     * Holds the path string for kinds 0 and 1 and the FileSharePrefer for all other kinds.
     */
    public final Object second;

    public FileStreamCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void callback(Object value) {
        switch (this.kind) {
            case 0:
                FileWatcher.notifyListener((FileEventListener.Event) this.first, (String) this.second, (FileEventListener) value);
                return;
            case 1:
                RecursiveFileObserver.dispatch((FileEventListener.Event) this.first, (String) this.second, (FileEventListener) value);
                return;
            default:
                ((DuidManager) this.first).storeDuid((FileSharePrefer) this.second, (String) value);
                return;
        }
    }
}
