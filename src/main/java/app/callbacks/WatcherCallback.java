package app.callbacks;

import com.tencent.gaya.foundation.internal.RecursiveFileObserver;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.mapsdk.internal.co;

/**
 * Streams callback whose "kind" field selects stopping or starting a watcher,
 * or passing a string on to co.g.
 */
public final class WatcherCallback implements Streams.Callback{

    public final int kind;

    public WatcherCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void callback(Object value) {
        switch (kind) {
            case 0:
                ((RecursiveFileObserver.DirectoryObserver) value).stopWatching();
                break;
            case 1:
                ((RecursiveFileObserver.DirectoryObserver) value).startWatching();
                break;
            default:
                co.g((String) value);
                break;
        }
    }
}
