/*
 * Keeps an index of log and trace files in a LogBrief held in memory and mirrored to a JSON file.
 * The index records each file's name and size, plus a total size per kind. The constructor places
 * the file under the SDK log directory, or in a configured subdirectory of it, and then either
 * creates the file with an empty brief or loads it. Each add or remove method sets dirty, edits
 * the matching item list and calls release. release rewrites the file and clears the flag. These
 * methods are synchronized, so edits and writes happen one at a time.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.JsonUtils;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.Iterator;

public class LogIndexManager implements LogIndexInterface{
    public LogBrief logBrief;
    public final File indexFile;
    /**
     * release writes the file only while this is true.
     */
    public volatile boolean dirty = false;

    public LogIndexManager(SDKContext context) {
        SDKFileFinder fileFinder = context.getComponent(SDKFileFinder.class);
        String cacheDirname = context.getOptions().getStringValue(Logger.Options.Attribute.CACHE_DIRNAME);
        // 默认使用 log_index.json、其他的尝试拼接 dir/log_index.json
        String fileName = TextUtils.isEmpty(cacheDirname)?"log_index.json":cacheDirname+File.separator+"log_index.json";
        indexFile = new File(fileFinder.getSdkDirLog().toPath(), fileName);
        // A fresh brief is set first, so loadIndex can keep it when the file is empty.
        logBrief = LogBrief.create();

        if ( !indexFile.exists()) {
            FileUtil.createFile(indexFile);
            // Writes the empty brief so the next start finds a parseable file; dirty stays false.
            saveIndex();
        } else {
            loadIndex();
        }
    }

    @Override
    public LogBrief getLogBrief() {
        return logBrief;
    }

    // 加载logRecord
    public final void loadIndex() {
        byte[] bytes = FileUtil.toBytes(indexFile);
        if (bytes != null && bytes.length > 0) {
            // Reads and writes both use the platform default charset. A parse that yields null
            // falls back to a fresh brief.
            logBrief = JsonUtils.parseToModel(new String(bytes), LogBrief.class);
            if (logBrief == null) {
                logBrief = LogBrief.create();
            }
        }
    }

    public final void saveIndex() {
        String json = JsonUtils.modelToJsonString(logBrief);
        // An empty serialization leaves the existing file untouched.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        FileUtil.write(indexFile, json.getBytes());
    }

    /**
     * 从索引中移除日志文件
     */
    @Override
    public synchronized void removeLogFile(File logFile) {
        dirty = true;
        LogBrief.LogFileModel logFileModel = logBrief.logFileModel;
        Iterator<LogBrief.Item> iterator = logFileModel.logItems.iterator();
        while(iterator.hasNext()){
            LogBrief.Item next = iterator.next();
            if(next.fileName.equals(logFile.getName())){
                // Subtracts the file's current length on disk, not the size stored in the item,
                // and clamps at 0. Example: total 300, file now 500 bytes, gives -200, then 0.
                logFileModel.totalSize -= logFile.length();
                if ( logFileModel.totalSize < 0 ) {
                    logFileModel.totalSize = 0;
                }
                iterator.remove();
            }
        }
        // Persists the change at once.
        release(); // 保存
    }

    @Override
    public synchronized void release() {
        if (logBrief != null && dirty) {
            // 文件存在则删除,再重新创建文件
            if(indexFile.exists()){
                indexFile.delete();
            }
            FileUtil.createFile(indexFile);
            saveIndex();
            // Cleared only after the save, so a throw in saveIndex leaves the index marked for the
            // next release.
            dirty = false;
        }
    }

    /**
     * 增加一个普通的日志日志文件
     */
    @Override
    public synchronized void addLogFile(File logFile) {
        dirty = true;
        LogBrief.LogFileModel logFileModel = logBrief.logFileModel;
        LogBrief.Item item = new LogBrief.Item();
        item.fileName = logFile.getName();
        // The size is taken once, at call time.
        item.fileSize = logFile.length();

        // 如果存在相同的文件名，则移除旧的文件名
        Iterator<LogBrief.Item> iterator = logFileModel.logItems.iterator();
        while(iterator.hasNext()){
            LogBrief.Item next = iterator.next();
            // Re-adding a name replaces its old entry, so a grown file gets its new size.
            if(next.fileName.equals(logFile.getName())){
                iterator.remove();
            }
        }

        logFileModel.logItems.add(item);
        // 重置总大小
        logFileModel.totalSize = 0;
        for (LogBrief.Item item1 : logFileModel.logItems) {
            logFileModel.totalSize += item1.fileSize;
        }

        release();
    }

    /**
     * 增加一个trace日志文件
     */
    @Override
    public synchronized void addTraceFile(File logFile) {
        // Same steps as addLogFile, applied to the trace list and its total.
        dirty = true;
        LogBrief.TraceFileModel traceFileModel = logBrief.traceFileModel;
        LogBrief.Item item = new LogBrief.Item();
        item.fileName = logFile.getName();
        item.fileSize = logFile.length();

        // 如果存在相同的文件名，则移除旧的文件名
        Iterator<LogBrief.Item> iterator = traceFileModel.traceItems.iterator();
        while(iterator.hasNext()){
            LogBrief.Item next = iterator.next();
            if(next.fileName.equals(logFile.getName())){
                iterator.remove();
            }
        }

        traceFileModel.traceItems.add(item);
        // 重置总大小
        traceFileModel.totalSize = 0;
        for (LogBrief.Item item1 : traceFileModel.traceItems) {
            traceFileModel.totalSize += item1.fileSize;
        }

        release();
    }

    @Override
    public synchronized void removeTraceFile(File logFile) {
        // Same steps as removeLogFile, applied to the trace list and its total.
        dirty = true;
        LogBrief.TraceFileModel traceFileModel = logBrief.traceFileModel;
        Iterator<LogBrief.Item> iterator = traceFileModel.traceItems.iterator();
        while(iterator.hasNext()){
            LogBrief.Item next = iterator.next();
            if(next.fileName.equals(logFile.getName())){
                traceFileModel.totalSize -= logFile.length();
                if ( traceFileModel.totalSize < 0 ) {
                    traceFileModel.totalSize = 0;
                }
                iterator.remove();
            }
        }
        release(); // 保存
    }
}
