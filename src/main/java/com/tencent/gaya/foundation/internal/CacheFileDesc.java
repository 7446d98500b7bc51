/*
 * Describes one cache file stored under either a private or a public directory, and keeps a small
 * in-memory copy of its contents with its length and time stamps. Writes enter through writeTo,
 * which checks the writeBlocked flag and then hands off to CacheFileData; that class writes the
 * disk file through FileUtil and keeps the cached bytes only while the total size stays within
 * maxCacheSize. getFile resolves the file lazily through newFileDesc, which creates the file on
 * disk, registers the built-in listener with a FileWatcher and stamps the create time. An optional
 * overflow policy is checked when it is set and again on create and modify events.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Build;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.Streams;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description: 文件描述对象, 内部通过{@link #newFileDesc(boolean)}方法创建文件对象.
 */
public class CacheFileDesc implements FileDesc {

    /**
     * In-memory view of the owner's file, identified by the owner's path; cachedBytes mirrors the
     * file only while its length is at most maxCacheSize.
     */
    public static class CacheFileData implements FileData {

        /**
         * 1024 * 10 = 10240 bytes.
         */
        public static final int DEFAULT_MAX_CACHE = 1024 * 10;

        public final CacheFileDesc owner;
        public final int maxCacheSize;
        public long createTime;
        public long lastModified;
        /**
         * Last known file size; it can lag behind the disk until length() or appendBytes re-reads
         * it.
         */
        public long cachedLength;
        /**
         * Null means nothing is cached, either because the file is larger than maxCacheSize or
         * because it has not been loaded; toBytes then reads the disk.
         */
        public byte[] cachedBytes;

        public CacheFileData(CacheFileDesc owner) {
            this(owner, DEFAULT_MAX_CACHE);
        }

        public CacheFileData(CacheFileDesc owner, int maxCacheSize) {
            this.owner = owner;
            this.maxCacheSize = maxCacheSize;
        }



        /**
         * Replaces the whole file. Returns bytes.length on success and 0 for null input or a
         * failed write, so an empty array also yields 0 and writeTo reports false.
         */
        public int writeBytes(byte[] bytes) {
            if (bytes == null) return 0;
            File target = owner.getFile();
            if (!FileUtil.write(target, bytes)) {
                return 0;
            }
            cachedLength = bytes.length;
            if (cachedLength <= maxCacheSize) {
                // Merging onto null drops any earlier cached content, so the cache holds only the
                // new bytes; for example, writing 12000 bytes with the default limit leaves
                // cachedBytes null and cachedLength 12000.
                cachedBytes = (byte[]) Streams.mergeArray(null, bytes);
            } else {
                cachedBytes = null;
            }
            lastModified = System.currentTimeMillis();
            return bytes.length;
        }

        public int appendBytes(byte[] bytes) {
            if (bytes == null) return 0;
            File target = owner.getFile();
            // The length is re-read from disk so appends also count content written outside this
            // object.
            cachedLength = target.length(); // 新描述或清缓存后续写: 缓存从文件已有的内容开始
            // When nothing is cached and the file is small enough, the existing content is loaded
            // first so the merged cache covers the whole file; for example, a 4000-byte file plus
            // a 3000-byte append gives a 7000-byte cache, while a 7000-byte append (11000 in
            // total) drops the cache.
            if (cachedBytes == null && cachedLength <= maxCacheSize) cachedBytes = FileUtil.toBytes(target);
            if (!FileUtil.writeContinue(target, bytes)) {
                return 0;
            }
            // Only counted after the disk append succeeded; on failure cachedLength keeps the
            // pre-append disk size.
            cachedLength += bytes.length;
            if (cachedLength <= maxCacheSize) {
                cachedBytes = (byte[]) Streams.mergeArray(cachedBytes, bytes);
            } else {
                cachedBytes = null;
            }
            lastModified = System.currentTimeMillis();
            return bytes.length;
        }

        @Override
        public String id() {
            return owner.toPath();
        }

        @Override
        public long length() {
            // Always re-reads the disk size, so the result follows external changes rather than
            // the last write.
            long length = owner.getFile().length();
            if (length != cachedLength) {
                this.cachedLength = length;
            }
            return cachedLength;
        }

        @Override
        public byte[] toBytes() {
            // Uncached files are read from disk on every call, and the result is not stored back
            // into cachedBytes.
            if (cachedBytes == null && !owner.isDir()) {
                return FileUtil.toBytes(owner.getFile());
            }
            return cachedBytes;
        }

        @Override
        public long createTime() {
            // Called first because it may lower createTime to an older on-disk modification time.
            lastModifyTime();
            return createTime;
        }

        @Override
        public long lastModifyTime() {
            File f = new File(owner.toPath());
            boolean exists = f.exists();
            // A missing file reports 0 and leaves both stored times unchanged.
            if (!exists) return 0;

            // On API 26 and above the disk modification time is read; below that, or if reading
            // throws, the value recorded by the last write or by newFileDesc is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    lastModified = Files.readAttributes(f.toPath(), BasicFileAttributes.class).lastModifiedTime().to(TimeUnit.MILLISECONDS);
                } catch (IOException ignored) {
                }
            }
            // createTime is stamped with the current time when the file is first resolved; if the
            // file already existed with an older modification time, createTime moves back to it.
            if (lastModified < createTime) {
                createTime = lastModified;
            }

            return lastModified;
        }


        @Override
        public int hashCode() {
            // Hash and equality use only the path, so two data objects for the same path compare
            // equal.
            return id().hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CacheFileData that = (CacheFileData) o;
            return id().equals(that.id());
        }
    }


    public final File        privateDir;
    public final File         publicDir;
    public final String fileName;
    /**
     * Selects privateDir or publicDir for every path this object builds.
     */
    public final boolean isPrivateFile;
    /**
     * Null until getFile or newFileDesc resolves it, and reset to null by clearCache.
     */
    public File currentFile;
    /**
     * Can be null after clearCache; read it through getFileData, which recreates it.
     */
    public CacheFileData fileData;
    public final StorageManager manager;

    /**
     * While true, writeTo refuses all writes; set only around deletion and overflow handling.
     */
    public final AtomicBoolean writeBlocked = new AtomicBoolean();

    /**
     * 创建文件描述
     * @param privateDir 沙盒目录
     * @param publicDir 公共目录
     * @param fileName 文件名
     */
    public CacheFileDesc(File privateDir, File publicDir, String fileName) {
        this(privateDir, publicDir, fileName, false);
    }

    public CacheFileDesc(File privateDir, File publicDir, String fileName, boolean isPrivateFile) {
        // Descriptors built this way have no manager, so file events are not recorded.
        this(null, privateDir, publicDir, fileName, isPrivateFile);
    }

    public CacheFileDesc(StorageManager manager, File privateDir, File publicDir, String fileName, boolean isPrivateFile) {
        this.manager = manager;
        this.privateDir = privateDir;
        this.publicDir = publicDir;
        this.fileName = fileName;
        this.isPrivateFile = isPrivateFile;
        this.fileData = new CacheFileData(this);
        // The watcher is bound to the path computed now; the directory, name and visibility fields
        // are final, so that path stays the one this object uses.
        this.eventRegistry = new FileWatcher(toPath());
    }

    @Override
    public CacheFileData getFileData() {
        // A recreated data object starts with createTime 0 and no cache, so newFileDesc stamps it
        // again.
        if (fileData == null) {
            fileData = new CacheFileData(this);
        }
        return fileData;
    }

    @Override
    public String toPath() {
        // Built on each call from the selected directory and name; the file need not exist.
        File p = new File((isPrivateFile? privateDir: publicDir), fileName);
        return p.getAbsolutePath();
    }

    public void blockWrite() {
        writeBlocked.set(true);
    }
    public void allowWrite() {
        writeBlocked.set(false);
    }

    @Override
    public boolean isPrivate() {
        return isPrivateFile;
    }

    @Override
    public boolean isFile() {
        return true;
    }

    @Override
    public boolean isDir() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CacheFileDesc that = (CacheFileDesc) o;
        return getFileData().equals(that.getFileData());
    }

    @Override
    public int hashCode() {
        return getFileData().hashCode();
    }

    @Override
    public String toString() {
        return toPath();
    }

    public FileFinder.FileDescOverflowPolicy overflowPolicy;

    @Override
    public void setOverflow(FileFinder.FileDescOverflowPolicy policy) {
        this.overflowPolicy = policy;
        if (policy != null) {
            // over is the room left under the cap; for example, a cap of 1000 and a length of 1200
            // give -200, which triggers overflow handling even if hasOverflow says no.
            long maxCapacity = policy.maxCapacity();
            FileData fileData = getFileData();
            long over = maxCapacity - fileData.length();
            if (policy.hasOverflow(fileData, over) || over < 0) {
                // Writes are refused while the policy is notified and runs its overflow, then
                // allowed again, even if they were blocked before this call.
                blockWrite();
                policy.onOverFlow(Collections.<FileData>singletonList(fileData));
                policy.overflow(fileData);
                allowWrite();
            }
        }
    }

    @Override
    public FileDesc addFile(String filePath) {
        // Holds a single file, so added files and paths are ignored and the same descriptor is
        // returned.
        return this;
    }

    @Override
    public FileDesc addPath(String path) {
        return this;
    }

    @Override
    public File getFile() {
        if (currentFile == null) {
            // Resolving the file also creates it on disk and registers the event listener.
            newFileDesc(isPrivateFile);
        }
        return currentFile;
    }

    @Override
    public FileDesc newFileDesc(boolean isPrivate) {
        if (this.isPrivateFile != isPrivate) {
            // A different visibility yields a separate descriptor with no manager; this object is
            // left unchanged.
            return new CacheFileDesc(privateDir, publicDir, fileName, isPrivate)
            .newFileDesc(isPrivate);
        }

        File newDesc = null;
        if (isPrivate) { // 新建沙盒文件描述
            newDesc = new File(privateDir, fileName);
        } else { // 新建公共文件描述
            newDesc = new File(publicDir, fileName);
        }


        this.currentFile = newDesc;
        FileUtil.createFile(newDesc);
        // The listener is registered again on every call, including after onDeleted removed it.
        registerFileEvent(fileEventListener);
        CacheFileData data = getFileData();
        // Only the first resolution with a given data object sets the times; later calls keep
        // them.
        if (data.createTime == 0) {
            data.lastModified = data.createTime = System.currentTimeMillis();
        }
        return this;
    }

    public final void clearCache() {
        // The next getFile or getFileData call rebuilds both, recreating the file on disk.
        this.currentFile = null;
        this.fileData = null;
    }

    @Override
    public void delete() {
        blockWrite();
        // If currentFile was null, getFile first creates the file and then it is deleted.
        FileUtil.delete(getFile());
        allowWrite();
        clearCache();
    }

    @Override
    public boolean writeTo(byte[] bytes, boolean override) {
        if (writeBlocked.get()) return false;
        // true replaces the file and false appends; false is returned when writes are blocked, or
        // when the input is null, empty or fails to write.
        int written = override? getFileData().writeBytes(bytes): getFileData().appendBytes(bytes);
        return written != 0;
    }

    public FileWatcher eventRegistry;
    public final FileEventListener fileEventListener = new FileEventListener() {
        @Override
        public void onCreated(String path) {
            if (overflowPolicy != null) {
                // Unlike setOverflow, the cap itself is passed as the second argument here, not
                // the remaining room.
                if (overflowPolicy.hasOverflow(getFileData(), overflowPolicy.maxCapacity())) {
                    overflowPolicy.overflow(getFileData());
                }
            }
        }

        @Override
        public void onModify(String path) {
            if (overflowPolicy != null) {
                if (overflowPolicy.hasOverflow(getFileData(), overflowPolicy.maxCapacity())) {
                    overflowPolicy.overflow(getFileData());
                }
            }
        }

        @Override
        public boolean onEvent(FileEventListener.Event event, String path) {
            if (manager != null) {
                // Events are recorded only for descriptors built with a StorageManager.
                manager.recordEvent(event, path);
            }
            return super.onEvent(event, path);
        }

        @Override
        public void onDeleted(String path) {
            // Stops events after deletion; the next newFileDesc call registers the listener again.
            eventRegistry.removeListener(this);
        }

    };

    @Override
    public void registerFileEvent(FileEventListener fileEventListener) {
        // A null listener or a missing watcher is ignored silently.
        if (fileEventListener != null && eventRegistry != null) {
            eventRegistry.addListener(fileEventListener);
        }
    }

    @Override
    public void unregisterFileEvent(FileEventListener fileEventListener) {
        if (fileEventListener != null && eventRegistry != null) {
            eventRegistry.removeListener(fileEventListener);
        }
    }

}
