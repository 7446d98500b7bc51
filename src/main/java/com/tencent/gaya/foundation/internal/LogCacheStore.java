/*
 * Appends log lines to timestamped files under the SDK log directory and keeps one writer per
 * target directory. The first write to a directory creates a writer for a file named LOG- plus the
 * current time, and later writes reuse it. close drops all writers, so the next write starts a new
 * file. Writes and closes share the store's lock.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日志缓存文件：SDK日志目录下 [cacheDir/]LOG-时间 ，每个文件以头信息开始
 */
public class LogCacheStore {

    public static final String LOG_PREFIX = "LOG-";
    public static final String TRACE_PREFIX = "TRACE-";
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);

    public final File rootDir;
    public final File logDir;
    public final String headInfo;
    public final LogIndexInterface index;
    public final Map<File, Writer> writers = new HashMap<>();

    public LogCacheStore(SDKContext context, String cacheDir, LogIndexInterface index) {
        this.rootDir = context.getComponent(SDKFileFinder.class).getSdkDirLog().getFile();
        // An empty or null cacheDir writes straight into the log root.
        this.logDir = TextUtils.isEmpty(cacheDir) ? rootDir : new File(rootDir, cacheDir);
        this.headInfo = context.getOptions().getStringValue(Logger.Options.Attribute.HEAD_INFO);
        this.index = index;
    }

    public File getLogDir() {
        return logDir;
    }

    public void append(String line) {
        write(logDir, line, index);
    }

    /**
     * 写入SDK日志目录下的指定目录
     */
    public void appendTo(String dir, String line) {
        // Goes under the log root rather than logDir, and keeps no index.
        write(new File(rootDir, dir), line, null);
    }

    public synchronized void close(Writer.Kind kind) {
        for (Writer writer : writers.values()) {
            writer.close();
        }
        // With the map cleared, the next write to any directory opens a fresh timestamped file.
        writers.clear();
    }

    private synchronized void write(File dir, String line, LogIndexInterface index) {
        Writer writer = writers.get(dir);
        if (writer == null) {
            // The time resolves to the second, so a new writer created in the same second reuses
            // the existing file name.
            writer = new Writer(new File(dir, LOG_PREFIX + DATE_FORMAT.format(new Date())), headInfo, index);
            writers.put(dir, writer);
        }
        writer.write(line);
    }

    public static class Writer {

        public enum Kind {
            LOG
        }

        public final File file;
        public final LogIndexInterface index;

        public Writer(File file, String headInfo, LogIndexInterface index) {
            this.file = file;
            this.index = index;
            if (!file.exists()) {
                // A new file starts with the head info and a newline, or with an empty write when
                // there is no head info.
                write(TextUtils.isEmpty(headInfo) ? "" : headInfo + "\n");
            } else {
                // An existing file gets no second header and is only registered with the index.
                close();
            }
        }

        public void write(String line) {
            // No line separator is added, so callers must end each line themselves; every write
            // then refreshes the file's index entry.
            FileUtil.writeContinue(file, line.getBytes(StandardCharsets.UTF_8));
            close();
        }

        // 更新索引中的文件大小
        public void close() {
            if (index != null && file.exists()) {
                index.addLogFile(file);
            }
        }
    }
}
