/*
 * Moves files from an old location to a new one by recursive renames and reports them to a
 * listener. migrate picks the target, and move walks the tree keeping relative paths. Only renames
 * that succeed end up in the reported list.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 把旧目录下的文件（或旧文件本身）移到新目录下，保留相对路径，完成后告知移过去的文件
 */
public class FileMigrator {

    public final SDKContext context;

    public FileMigrator(SDKContext context) {
        this.context = context;
    }

    /**
     * 迁移按调用进行，无需预先准备
     */
    public void init() {
    }

    public void migrate(String oldPath, String newPath, MigrationListener listener) {
        List<File> moved = new ArrayList<>();
        File source = new File(oldPath);
        if (source.exists()) {
            // A directory maps onto newPath itself and a file goes into it: /a/old/x/y.txt becomes
            // /b/new/x/y.txt, and /a/f.txt becomes /b/new/f.txt.
            move(source, source.isDirectory() ? new File(newPath) : new File(newPath, source.getName()), moved);
            if (source.isDirectory()) {
                FileUtil.delete(source);
            }
        }
        // The listener is called even when nothing existed to move; it then gets an empty list.
        listener.migrationNotify(moved, newPath);
    }

    private void move(File source, File target, List<File> moved) {
        File[] children = source.listFiles();
        if (children != null) {
            for (File child : children) {
                move(child, new File(target, child.getName()), moved);
            }
        } else if (FileUtil.createDir(target.getParentFile()) && source.renameTo(target)) {
            moved.add(target);
        }
    }
}
