package com.tencent.gaya.foundation.internal;

import app.callbacks.FileStreamCallback;
import app.callbacks.WatcherCallback;

import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.interfaces.Observers;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.Objects;
import java.util.Stack;

/**
 * {@link RecursiveFileObserver} is a {@link FileObserver}. It can also
 * observe the target path deeply. Files can be monitored deeply
 * by creating files/folders and deleting files/folders to trigger
 * callback events
 *
 */
public final class RecursiveFileObserver extends FileObserver {

    public class DirectoryObserver extends FileObserver {
        public final String path;

        public DirectoryObserver(String path) {
            super(path);
            this.path = path;
        }

        @Override
        public void onEvent(int event, @Nullable String path) {
            boolean hasParent = !TextUtils.isEmpty(path) && path.startsWith(this.path);
            if (TextUtils.isEmpty(path)) path = this.path;
            else if (!hasParent) {
                path = this.path + File.separator + path;
            }
            RecursiveFileObserver.this.onEvent(event, path);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DirectoryObserver that = (DirectoryObserver) o;
            return path.equals(that.path);
        }

        @Override
        public int hashCode() {
            return Objects.hash(path);
        }

        public void dispatchEvent(FileEventListener.Event event, @Nullable String path) {
            // the high bits are cleared again by the 0xfff mask in RecursiveFileObserver.onEvent
            onEvent(event.getValue() | 0xfffff000, path);
        }

        @Override
        public void startWatching() {
            super.startWatching();
        }
    }

    public final String path;
    public final int maxDepth;
    public final Observers<DirectoryObserver> directoryObservers
            = Observers.Companion.newImplement();
    public final Observers<FileEventListener> listeners = Observers.Companion.newImplement();
    public final FileEventListener listener = new FileEventListener() {

        @Override
        public void onCreated(@NonNull String path) {
            File dir = new File(path);
            if (dir.isDirectory()) {
                // 新增一个目录，创建一个新 DirectoryObserver 并添加到 observers，
                // 由此新 DirectoryObserver 监听到此文件夹的变化。注：DirectoryObserver是对
                // FileObserver的简单封装，仅监听一级目录
                DirectoryObserver observer = new DirectoryObserver(path);
                boolean register = directoryObservers.register(observer);
                if (register) {
                    observer.startWatching();
                    // 为目录中已存在的文件补发一次 CREATE 事件
                    if (dir.exists()) {
                        File[] files = dir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                observer.dispatchEvent(FileEventListener.Event.CREATE,
                                        file.getName());
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onModify(@NonNull String path) {
            // nothing to do, because state of FS tree will not change
        }

        @Override
        public void onDeleted(@NonNull String path) {
            File dir = new File(path);
            if (!dir.isFile()) { // a deleted directory no longer exists, so isDirectory is false
                DirectoryObserver observer = new DirectoryObserver(path);
                boolean unregister = directoryObservers.unregister(observer);
                if (unregister) {
                    observer.stopWatching();
                }
            }
        }

        @Override
        public boolean onEvent(Event event, @NonNull String path) {
            return super.onEvent(event, path);
        }
    };
    public boolean watching;
    public final File root;

    /**
     * Creates a new {@link RecursiveFileObserver} to monitor the target path.
     * This constructor by default achieves recursive listening of the target
     * path with a depth of 1.
     *
     * @param path Use File.getAbsolutePath() to get it.
     */
    public RecursiveFileObserver(@NonNull String path) {
        this(path, 1);
    }

    /**
     * Creates a new {@link RecursiveFileObserver} to monitor the target path
     * with specified depth.
     *
     * @param path Use File.getAbsolutePath() to get it.
     * @param maxDepth Monitoring depth of target path. 0 means that only the target
     *                 path is monitored.
     */
    public RecursiveFileObserver(@NonNull String path, int maxDepth) {
        super(path);
        this.path = path;
        this.maxDepth = maxDepth;
        root = new File(path);
    }


    public void notifyListeners(FileEventListener.Event event, String path) {
        listeners.notifyObservers(FileEventListener.class,
                new FileStreamCallback(1, event, path));
    }

    /**
     * Passes an event to a listener, falling back to the matching typed callback
     * when the listener does not consume it in onEvent.
     */
    public static void dispatch(FileEventListener.Event event, String path, FileEventListener target) {
        if (!target.onEvent(event, path)) {
            switch (event) {
                case CREATE:
                case MOVED_TO:
                    target.onCreated(path);
                    break;
                case CLOSE_WRITE:
                    target.onModify(path);
                    return;
                case MOVED_FROM:
                case MOVE_SELF:
                case DELETE:
                case DELETE_SELF:
                    target.onDeleted(path);
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * start watching.
     */
    @Override
    public void startWatching() {
        if (!this.directoryObservers.isEmpty()) return;
        if (!root.exists()) {
            FileUtil.createDir(root);
        }
        Stack<File> stack = new Stack<>();
        stack.push(root);
        while (!stack.isEmpty()) {
            File parent = stack.pop();
            // depth below the root: root/a is 1, root/a/b is 2
            int level = parent.getAbsolutePath().substring(root.getAbsolutePath().length()).split(File.separator).length - 1;
            if (level <= maxDepth && isWatchable(parent)) {
                this.directoryObservers.register(new DirectoryObserver(parent.getAbsolutePath()));
                File[] files = parent.listFiles();
                if (files == null) {
                    continue;
                }
                for (File file: files) {
                    if (!isWatchable(file)) continue;
                    stack.push(file);
                }
            }
        }
        this.directoryObservers.notifyObservers(DirectoryObserver.class,
                new WatcherCallback(1));
        this.watching = true;
    }

    /**
     * stop watching.
     */
    @Override
    public void stopWatching() {
        super.stopWatching();
        this.directoryObservers.notifyObservers(DirectoryObserver.class,
                new WatcherCallback(0));
        this.directoryObservers.notifyObservers(DirectoryObserver.class, directoryObservers::unregister);
        this.watching = false;
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
        boolean hasParent = !TextUtils.isEmpty(path) && path.startsWith(this.path);
        if (TextUtils.isEmpty(path)) path = this.path;
        else if (!hasParent) {
            path = this.path + File.separator + path;
        }
        notifyListeners(FileEventListener.Event.asEvent(event & FileObserver.ALL_EVENTS), path);
    }

    /**
     * Add a listener for file system changes.
     *
     * @param listener Listener
     */
    public void addListener(@NonNull FileEventListener listener) {
        this.listeners.register(listener);
        if (this.listeners.size() == 1) {
            addListener(this.listener);
            startWatching();
        }
    }

    /**
     * Remove a Listener to file system changes.
     *
     * @param listener Listener
     */
    public void removeListener(@NonNull FileEventListener listener) {
        this.listeners.unregister(listener);
        if (this.listeners.size() == 1) {
            removeListener(this.listener);
            stopWatching();
        }
    }

    public boolean isWatching() {
        return this.watching;
    }

    public final boolean isWatchable(@Nullable File file) {
        return file != null && (!file.exists() || file.exists() && file.isDirectory()) &&
                !file.getName().equals(".") && !file.getName().equals("..");
    }



    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (obj instanceof RecursiveFileObserver) {
            RecursiveFileObserver other = (RecursiveFileObserver) obj;
            return Objects.equals(root, other.root);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return root == null ? 0 : root.hashCode();
    }
}
