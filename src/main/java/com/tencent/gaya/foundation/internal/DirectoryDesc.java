/*
 * Models a directory as an in-memory tree of child descriptors, with each child keyed by its
 * absolute path. The directory sits under either a public or a private base folder, chosen by the
 * mode flag. addPath and addFile resolve a title that is relative, or absolute under this
 * directory, and recurse to the right parent to build nodes without touching disk. getFile or
 * newFileDesc creates the folder and attaches the listener to the recursive observer, whose events
 * keep the tree in step: creations add nodes, deletions remove them, and the manager records every
 * event when one is set. setOverflow walks the tree against the policy's capacity, blocks writes
 * on the files that overflow and hands them to the policy.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Build;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DirectoryDesc implements FileDesc {

    /**
     * File data whose identity is the owning directory's path, so two data objects for the same
     * path compare equal.
     */
    public static class DirectoryData implements FileData {

        public long createTime;
        public long modifyTime;
        /**
         * Holds the sum computed by the last length() call.
         */
        public long totalLength;
        public final DirectoryDesc dir;

        public DirectoryData(DirectoryDesc desc) {
            dir = desc;
        }

        @Override
        public long length() {
            long len = 0;
            // A subdirectory child contributes its own recursive sum, so the total covers the
            // whole subtree: a 10-byte file plus a subdirectory holding 5 and 7 bytes gives 22.
            for (FileDesc desc : dir.getChildren()) {
                len += desc.getFileData().length();
            }
            return totalLength = len;
        }

        @Override
        public long lastModifyTime() {
            final File dirFile = dir.dirFile;
            if (dirFile != null && dirFile.exists()) {
                // Attributes are read only on API 26 and later; below that, or when the read
                // fails, modifyTime keeps its earlier value, such as the timestamp set in
                // newFileDesc.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    BasicFileAttributes attributes = null;
                    try {
                        attributes = Files.readAttributes(dirFile.toPath(),
                                        BasicFileAttributes.class);
                        FileTime time = attributes.lastModifiedTime();
                        modifyTime = time.toMillis();
                    } catch (IOException e) {
                        //do nothing
                    }

                }

                // Pulls createTime down so it never exceeds a known modification time, and zero is
                // treated as unknown: createTime 5000 with modifyTime 4000 becomes 4000.
                if (modifyTime != 0 && modifyTime < createTime) {
                    createTime = modifyTime;
                }
            }
            return modifyTime;
        }

        @Override
        public long createTime() {
            // Refreshes the timestamps first so that the clamp above applies before createTime is
            // returned.
            lastModifyTime();
            return createTime;
        }

        @Override
        public byte[] toBytes() {
            return null;
        }

        @Override
        public String id() {
            return dir.toPath();
        }

        @Override
        public int hashCode() {
            return id().hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            DirectoryData dirData = (DirectoryData) obj;
            return id().equals(dirData.id());
        }

    }

    public final File privateBase;

    public final File publicBase;

    public final String name;

    /**
     * Holds only direct children; deeper entries live in the subdirectory nodes stored here.
     */
    public final Map<String, /* 子节点绝对路径 */FileDesc> children = new ConcurrentHashMap<>();

    public final boolean privateMode;

    /**
     * Null until newFileDesc runs, and reset sets it back to null; getFile uses this to create the
     * folder lazily.
     */
    public File dirFile;

    /**
     * True only while delete() is removing the folder.
     */
    public final AtomicBoolean deleting = new AtomicBoolean();

    public DirectoryData fileData;

    public final FileEventListener eventListener = new FileEventListener() {

        @Override
        public void onCreated(String filePath) {
            File file = new File(filePath);
            if (file.isFile()) {
                addFile(filePath);
            } else {
                addPath(filePath);
            }

            // The check runs with this directory's own policy only when one is set and it differs
            // from the manager's policy.
            if (manager != null && overflowPolicy != null && overflowPolicy != manager.getOverflowPolicy()) {
                manager.checkOverflow(overflowPolicy, filePath);
            }

        }

        @Override
        public void onModify(String filePath) {
            if (manager != null &&overflowPolicy != null && overflowPolicy != manager.getOverflowPolicy()) {
                manager.checkOverflow(overflowPolicy, filePath);
            }
        }

        @Override
        public void onDeleted(String filePath) {
            // The root path is never removed from a map; for any other path, addPath finds or
            // builds the parent node and the entry is dropped from it.
            super.onDeleted(filePath);
            if (!toPath().equals(filePath)) {
                addPath(new File(filePath).getParent()).children.remove(filePath);
            }
        }

        @Override
        public boolean onEvent(Event event, String filePath) {
            if (manager != null) {
                manager.recordEvent(event, filePath);
            }
            return super.onEvent(event, filePath);
        }
    };

    public RecursiveFileObserver watcher;

    public FileFinder.FileDescOverflowPolicy overflowPolicy;

    public final StorageManager manager;

    public DirectoryDesc(File publicBase, File privateBase, String name) {
        this(publicBase, privateBase, name, false);
    }

    public DirectoryDesc(File publicBase, File privateBase, String name, boolean privateMode) {
        this(null, publicBase, privateBase, name, privateMode);
    }

    public DirectoryDesc(StorageManager manager, File publicBase, File privateBase, String name,
                  boolean privateMode) {
        this.manager = manager;
        this.publicBase = publicBase;
        this.privateBase = privateBase;
        this.name = name;
        this.privateMode = privateMode;
        // The watcher's root is fixed here from the mode given at construction; only listener
        // registration happens later.
        this.watcher = new RecursiveFileObserver(toPath());
    }

    @Override
    public void delete() {
        // Order matters: after the folder is removed, reset drops the folder reference, the
        // children and the listener, so the next getFile recreates an empty folder.
        markDeleting();
        FileUtil.delete(getFile());
        unmarkDeleting();
        reset();
    }

    @Override
    public File getFile() {
        if (dirFile == null) {
            newFileDesc(privateMode);
        }
        return dirFile;
    }

    @Override
    public DirectoryData getFileData() {
        if(fileData==null) {
            fileData = new DirectoryData(this);
        }
        return fileData;
    }

    @Override
    public boolean isPrivate() {
        return privateMode;
    }

    @Override
    public final boolean writeTo(byte[] data, boolean override) {
        return false;
    }

    @Override
    public boolean isDir() {
        return true;
    }

    @Override
    public boolean isFile() {
        return false;
    }

    @Override
    public String toPath() {
        // Depends only on mode, base and name, not on whether the folder exists.
        return new File(privateMode ? privateBase : publicBase, name).getAbsolutePath();
    }

    @Override
    public String toString() {
        return toPath();
    }

    public FileDesc getChild(String title) {
        // The key must be the child's absolute path, not its bare name.
        return children.get(title);
    }

    public Collection<FileDesc> getChildren() {
        return children.values();
    }

    public final void markDeleting() {
        deleting.set(true);
    }

    public final void unmarkDeleting() {
        deleting.set(false);
    }

    public final void reset() {
        dirFile = null;
        children.clear();
        unregisterFileEvent(eventListener);
    }

    @Override
    public FileDesc newFileDesc(boolean isPrivate) {
        // 模式变了，只能重新创建一个目录
        if (privateMode != isPrivate) {
            // This object is left unchanged and a fresh descriptor in the requested mode is built
            // and initialised, so callers must use the returned one; getFile passes the current
            // mode and never takes this branch.
            return new DirectoryDesc(this.manager, this.publicBase, this.privateBase, this.name,
                            isPrivate).newFileDesc(isPrivate);
        }
        dirFile = isPrivate ? new File(privateBase, name) : new File(publicBase, name);
        FileUtil.createDir(dirFile);
        registerFileEvent(eventListener);
        final DirectoryData data = getFileData();
        // Set only the first time; fileData survives reset, so a later re-creation keeps the
        // original timestamp.
        if (data.createTime == 0) {
            data.modifyTime = data.createTime = System.currentTimeMillis();
        }
        return this;
    }

    /**
     * Files at this level are handled before subdirectories, and the remaining capacity is
     * threaded through the recursion. With capacity 100 and files of 60 and 50, 40 remains after
     * the first and -10 after the second, so the second is collected. Once the value is negative,
     * every later file is collected. The cast relies on addFile storing file children as
     * CacheFileDesc.
     */
    public final long trimOverflow(DirectoryDesc dirDesc,long totalOverFlowLength, FileFinder.FileDescOverflowPolicy policy,
                    List<FileData> fileDatas) {
        List<DirectoryDesc> dirs = new ArrayList<>();
        for (FileDesc desc : dirDesc.getChildren()) {
            if (!desc.isDir()) {
                FileData data = desc.getFileData();
                totalOverFlowLength -= data.length();
                if ((policy != null && policy.hasOverflow(data, totalOverFlowLength))||totalOverFlowLength<0) {
                    ((CacheFileDesc)desc).blockWrite();
                    fileDatas.add(desc.getFileData());
                }
            } else {
                dirs.add((DirectoryDesc) desc);
            }
        }
        for(DirectoryDesc desc :dirs) {
            totalOverFlowLength=desc.trimOverflow(desc,totalOverFlowLength,policy,fileDatas);
        }
        return totalOverFlowLength;
    }

    @Override
    public void setOverflow(FileFinder.FileDescOverflowPolicy policy) {
        // A null policy is stored as well, which turns off the event-driven checks in the
        // listener.
        overflowPolicy = policy;
        if (overflowPolicy != null) {
            List<FileData> overflowCache = new ArrayList<>();
            long totalOverFlowLength = policy.maxCapacity();
            trimOverflow(this,totalOverFlowLength, policy, overflowCache);
            // The whole list is passed first, and then each item is passed separately, in
            // tree-walk order.
            policy.onOverFlow(overflowCache);
            for (FileData fileData : overflowCache) {
                policy.overflow(fileData);
            }
        }
    }

    public RecursiveFileObserver getWatcher() {
        return watcher;
    }

    @Override
    public void registerFileEvent(FileEventListener listener) {
        if (listener != null && watcher != null) {
            watcher.addListener(listener);
        }
    }

    @Override
    public void unregisterFileEvent(FileEventListener listener) {
        if (listener != null && watcher != null) {
            watcher.removeListener(listener);
        }
    }

    @Override
    public CacheFileDesc addFile(String title) {
        // A title that does not start with this directory's path is treated as relative, so
        // "a/b.txt" becomes addPath(".../a").addFile("b.txt") and builds the intermediate nodes.
        if (TextUtils.isEmpty(title)) {
            throw new RuntimeException("文件名不能为null或空");
        }
        File file = new File(toPath(), title);
        if (title.startsWith(toPath())) {
            file = new File(title);
        }
        if (!toPath().equals(file.getParent())) {
            return addPath(file.getParent()).addFile(file.getName());
        }
        String absolutePath = file.getAbsolutePath();
        FileDesc desc = children.get(absolutePath);
        // An existing file node is returned, so repeated calls give the same descriptor; a
        // directory node at that path makes the call throw.
        if (desc != null) {
            if (!desc.isDir()) {
                return (CacheFileDesc) desc;
            } else {
                throw new RuntimeException(MessageBuilder.newBuilder("指定的名称")
                        .append(file.getName())
                        .append("和目录名冲突！")
                        .toString());
            }
        }
        // The parent here is this directory, so parentPath comes out empty and the child's bases
        // are this directory's public and private folders.
        String parentPath = relativePath(file.getParentFile());
        CacheFileDesc fileDesc = new CacheFileDesc(manager,
                new File(getPrivatePath(), parentPath),
                new File(getPublicPath(), parentPath),
                file.getName(),
                privateMode);
        children.put(absolutePath, fileDesc);
        return fileDesc;
    }

    @Override
    public DirectoryDesc addPath(String title) {
        // Returning this for an empty title or this directory's own path ends the recursion.
        if (TextUtils.isEmpty(title) || toPath().equals(title)) {
            return this;
        }
        File file = new File(toPath(), title);
        if (title.startsWith(toPath())) {
            file = new File(title);
        }
        if (!toPath().equals(file.getParent())) {
            return addPath(file.getParent()).addPath(file.getName());
        }
        String absolutePath = file.getAbsolutePath();
        FileDesc desc = children.get(absolutePath);
        if (desc != null) {
            if (!desc.isFile()) {
                return (DirectoryDesc) desc;
            } else {
                throw new RuntimeException(MessageBuilder.newBuilder("指定的名称")
                        .append(file.getName())
                        .append("和文件名冲突！")
                        .toString());
            }
        }
        //创建子目录
        String parentPath = relativePath(file.getParentFile());
        // Only a descriptor is built here; its folder is created later by its own getFile or
        // newFileDesc.
        DirectoryDesc addedDirDesc = new DirectoryDesc(manager,
                new File(getPublicPath(), parentPath),
                new File(getPrivatePath(), parentPath),
                file.getName(),
                privateMode);
        //不需要创建物理空间
        children.put(absolutePath, addedDirDesc);
        return addedDirDesc;
    }

    public String getPublicPath() {
        return new File(publicBase, name).getAbsolutePath();
    }

    public String getPrivatePath() {
        return new File(privateBase, name).getAbsolutePath();
    }

    public final String relativePath(File path) {
        // The public prefix is checked first, then the private one, and an unrelated path comes
        // back as its full absolute path: with a public path of /p/cache, /p/cache/a gives "/a".
        if (path.getAbsolutePath().startsWith(getPublicPath())) {
            return path.getAbsolutePath().substring(getPublicPath().length());
        } else if (path.getAbsolutePath().startsWith(getPrivatePath())) {
            return path.getAbsolutePath().substring(getPrivatePath().length());
        }
        return path.getAbsolutePath();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DirectoryDesc directoryDesc = (DirectoryDesc) o;
        // Equality is by path through the file data, so separate instances for the same path are
        // equal, and a change of mode changes identity.
        return getFileData().equals(directoryDesc.getFileData());
    }

    @Override
    public int hashCode() {
        return getFileData().hashCode();
    }
}
