/*
 * Tracks disk use of the SDK's internal and external subdirectories as a map from absolute file
 * path to length. The constructor and flush rebuild the map with a full scan, record updates one
 * path, and getSize sums the map.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK目录的占用统计：文件事件更新单个文件的大小，flush时重新扫描两个根目录
 */
public class StatsRecorder {

    public final int bizId;
    public final StorageManager manager;
    public final Map<String, Long> sizes = new ConcurrentHashMap<>();

    public StatsRecorder(int bizId, StorageManager manager) {
        this.bizId = bizId;
        this.manager = manager;
        // The manager's directories must be set before construction, because the first scan runs
        // here.
        flush();
    }

    public long getSize() {
        long size = 0;
        for (long length : sizes.values()) {
            size += length;
        }
        return size;
    }

    public void record(FileEventListener.Event event, String path) {
        File file = new File(path);
        // The file on disk decides: a regular file stores its current length, and a deleted file
        // or a directory drops its entry.
        if (file.isFile()) {
            sizes.put(file.getAbsolutePath(), file.length());
        } else {
            sizes.remove(file.getAbsolutePath());
        }
    }

    public void flush() {
        sizes.clear();
        scan(manager.internalSubDir);
        // When both directories are the same folder it is scanned once, so no file is counted
        // twice.
        if (!manager.internalSubDir.equals(manager.externalSubDir)) {
            scan(manager.externalSubDir);
        }
    }

    private void scan(File file) {
        File[] children = file == null ? null : file.listFiles();
        // Null means the path is not a readable directory; it is counted only if it is a regular
        // file.
        if (children == null) {
            if (file != null && file.isFile()) {
                sizes.put(file.getAbsolutePath(), file.length());
            }
            return;
        }
        for (File child : children) {
            scan(child);
        }
    }
}
