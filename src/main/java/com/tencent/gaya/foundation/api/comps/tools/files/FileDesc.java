/*
 * Handle to a file or directory. It gives path and File access, a FileData view with id, length,
 * bytes and timestamps, child creation, deletion, byte writes, an overflow policy, and file event
 * listeners.
 */
package com.tencent.gaya.foundation.api.comps.tools.files;

import java.io.File;

/**
 * 文件或目录描述
 */
public interface FileDesc {

    String toPath();

    File getFile();

    FileData getFileData();

    boolean isPrivate();

    boolean isFile();

    boolean isDir();

    FileDesc addFile(String name);

    FileDesc addPath(String name);

    FileDesc newFileDesc(boolean isPrivate);

    void delete();

    boolean writeTo(byte[] data, boolean override);

    void setOverflow(FileFinder.FileDescOverflowPolicy policy);

    void registerFileEvent(FileEventListener listener);

    void unregisterFileEvent(FileEventListener listener);

    /**
     * 文件数据
     */
    interface FileData {

        String id();

        long length();

        byte[] toBytes();

        long createTime();

        long lastModifyTime();
    }
}
