/*
 * Packs the given files into one zip archive and reports the outcome as a boolean instead of
 * throwing; any IOException along the way ends the loop and gives false.
 */
package com.tencent.gaya.framework.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {

    /**
     * 将文件打包到 destDir/zipBaseName.zip
     */
    public static boolean zipFiles(File[] files, File destDir, String zipBaseName) {
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(new File(destDir, zipBaseName + ".zip")));
            for (File file : files) {
                // Each entry is named by the bare file name, so two files with the same name from
                // different folders give a duplicate entry, which ZipOutputStream rejects with an
                // exception.
                out.putNextEntry(new ZipEntry(file.getName()));
                FileInputStream in = new FileInputStream(file);
                Streams.pipe(in, out);
                Streams.safeClose(in);
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            Streams.safeClose(out);
        }
    }
}
