/*
 * File helpers that report I/O failure as false or null instead of throwing: existence checks,
 * directory and file creation, recursive deletion, whole-file reads, and writes that first create
 * the file and its parent directories, then either overwrite or append.
 */
package com.tencent.gaya.framework.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean createDir(File dir) {
        // True if the directory already exists or mkdirs creates it along with any missing
        // parents; false if a regular file occupies the path.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a regular file, which ends the recursion. Children are
        // removed first because File.delete fails on a non-empty directory. Failures on children
        // are ignored; the result reflects only the final delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * 创建文件及其父目录
     */
    public static boolean createFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The result of mkdirs is ignored; if it fails, createNewFile throws IOException
                // and the method returns false.
                parent.mkdirs();
            }
            // A file that already exists counts as success.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static byte[] toBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return Streams.toBytes(in);
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed whether the read succeeded or failed.
            Streams.safeClose(in);
        }
    }

    public static boolean write(File file, byte[] data) {
        return write(file, data, false);
    }

    public static boolean writeContinue(File file, byte[] data) {
        return write(file, data, true);
    }

    private static boolean write(File file, byte[] data, boolean append) {
        // An empty array is allowed: write without append then truncates the file to zero bytes,
        // while writeContinue leaves it unchanged.
        if (file == null || data == null || !createFile(file)) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            Streams.safeClose(out);
        }
    }
}
