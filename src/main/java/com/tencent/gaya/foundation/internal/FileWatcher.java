/*
 * Watches one path with Android's FileObserver and fans its events out to FileEventListener
 * objects; adding the first listener starts the watch and removing the last one stops it. onEvent
 * turns each raw code into a FileEventListener.Event plus a full path. Each listener sees onEvent
 * first and then, unless it consumes the event, a typed callback.
 */
package com.tencent.gaya.foundation.internal;

import android.os.FileObserver;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.interfaces.Observers;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.Objects;

public final class FileWatcher extends FileObserver {

    public final String path;
    public final File file;
    public final Observers<FileEventListener> listeners = Observers.Companion.newImplement();
    /**
     * Set and cleared only by this class's startWatching and stopWatching, so it records the last
     * call made here rather than querying the observer.
     */
    public boolean watching;

    public FileWatcher(String path) {
        super(path);
        this.path = path;
        this.file = new File(path);
        // A directory path is only logged as an error; construction still succeeds.
        if (file.exists() && file.isDirectory()) {
            Log.e("FileObserver", "The file[" + path + "] is directory can't be observed by some event.");
        }
    }

    public final void dispatchEvent(final FileEventListener.Event what, final String filePath) {
        listeners.notifyObservers(FileEventListener.class, new Streams.Callback<FileEventListener>() {
            @Override
            public void callback(FileEventListener fileEventListener) {
                notifyListener(what, filePath, fileEventListener);
            }
        });
    }

    public static void notifyListener(FileEventListener.Event what, String filePath, FileEventListener listener) {
        // A true return from onEvent consumes the event, so no typed callback below runs for that
        // listener.
        boolean hasIntercept = listener.onEvent(what, filePath);
        if (hasIntercept) {
            return;
        }
        switch (what) {
            // Moving the watched path away is reported the same way as deleting it; events not
            // listed here reach the listener only through onEvent.
            case MOVE_SELF:
            case DELETE_SELF:
                listener.onDeleted(filePath);
                break;
            case CREATE:
                listener.onCreated(filePath);
                break;
            case CLOSE_WRITE:
                listener.onModify(filePath);
                break;
        }
    }

    public void addListener(FileEventListener listener) {
        listeners.register(listener);
        // Size is checked after registering, so only the step from zero to one listener starts
        // watching.
        if (listeners.size() == 1) {
            startWatching();
        }
    }

    public void removeListener(FileEventListener listener) {
        listeners.unregister(listener);
        if (listeners.isEmpty()) {
            stopWatching();
        }
    }

    public boolean isWatching() {
        return watching;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof FileWatcher) {
            FileWatcher v = (FileWatcher) o;
            return Objects.equals(path, v.path);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public void onEvent(int event, String path) {
        // An empty child name means the event concerns the watched path itself; otherwise the name
        // is joined to it, e.g. watching /data/a with child b.txt gives /data/a/b.txt.
        String object = TextUtils.isEmpty(path) ? this.path : this.path + File.separator + path;
        dispatchEvent(FileEventListener.Event.asEvent(event & FileObserver.ALL_EVENTS), object);
    }

    @Override
    public final void startWatching() {
        // A missing path is created first so the watch has an existing file to attach to.
        if (!file.exists()) {
            FileUtil.createFile(file);
        }
        super.startWatching();
        this.watching = true;
    }

    @Override
    public final void stopWatching() {
        super.stopWatching();
        this.watching = false;
    }
}
