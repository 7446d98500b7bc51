/*
 * Logging component for the SDK: onCreated reads logger options from the SDK context and builds a
 * tag logger, an SdkLogger delegate, a log index, a LogCacheStore and a TraceLogger that share
 * that index and the cache directory. Every d, e, i, v and w call is forwarded to the delegate;
 * when caching is enabled with cache tags, a callback on the delegate appends the formatted
 * records whose tag matches to the cache store. packReportLog gathers log and trace files whose
 * names carry a time inside a range, zips them into the SDK log directory and can delete them
 * afterwards. The fields stay null until onCreated runs, so it has to come before any other call.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.foundation.api.comps.tools.logger.Trace;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatefullComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.gaya.framework.tools.ZipUtil;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds this component to the SDKLog interface, with LoggerOptions as its options type.
 */
@SDKCompRefer(interfaceCls = SDKLog.class, optionsClasses = LoggerOptions.class)
public class LogComponent extends StatefullComponent implements SDKLog {

    /**
     * Receives all level calls; when caching is active it also carries the tag-filtered cache
     * callback.
     */
    public SdkLogger delegate;
    public TraceLogger fileLogger;

    public LogCacheStore cacheStore;
    /**
     * Shared by the cache store and the trace logger, and updated when packReportLog deletes
     * files.
     */
    public LogIndexInterface logIndex;

    public SDKContext sdkContext = null;


    public SDKContext getSdkContext() {
        return sdkContext;
    }

    // region Override Method
    @Override
    public void onCreated(SDKContext sdkContext) {
        super.onCreated(sdkContext);
        this.sdkContext = sdkContext;
        BizOptions o = sdkContext.getOptions();
        boolean enable = o.getBoolValue(Logger.Options.Attribute.ENABLE);
        boolean consoleEnable = o.getBoolValue(Logger.Options.Attribute.CONSOLE_ENABLE);

        // Console output is on when ENABLE, the debug option or CONSOLE_ENABLE is set; for
        // example, enable false, debug true and console false still turns it on.
        boolean debug = enable || o.isDebug();

        TagLogger tagLogger = new TagLogger((debug | consoleEnable), false);
        Logger.Options.LogCallback logCallback = o.getValue(Logger.Options.Attribute.LOG_CALLBACK, Logger.Options.LogCallback.class);
        delegate = new SdkLogger(o, tagLogger, logCallback);

        boolean cacheEnable = o.getBoolValue(Logger.Options.Attribute.CACHE_ENABLE);
        String cacheDir = o.getStringValue(Logger.Options.Attribute.CACHE_DIRNAME);

        // A LogIndexManager is used when caching is enabled, and a LogIndexCleaner otherwise.
        this.logIndex = cacheEnable ? new LogIndexManager(sdkContext) : new LogIndexCleaner(sdkContext);
        cacheStore = new LogCacheStore(sdkContext, cacheDir, logIndex);

        fileLogger = new TraceLogger(sdkContext, cacheStore, delegate, tagLogger, cacheDir, logIndex, logCallback);

        if (cacheEnable) {
            String[] cacheTags = o.getValue(Logger.Options.Attribute.CACHE_TAGS, String[].class);
            // A missing or empty tag list adds no callback, so no delegate output reaches the
            // cache store.
            if (cacheTags != null && cacheTags.length > 0) {
                final List<String> tags = Arrays.asList(cacheTags);
                delegate.addCallback(new LogCallback() {
                    @Override
                    public void print(int level, String tag, String msg, Throwable error) {
                        // Tags must match exactly, since List.contains uses equals.
                        if (tags.contains(tag)) {
                            LogRecord r = new LogRecord(level, tag, msg, error);

                            cacheStore.append(r.format());
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // The LOG writer of the store is closed first, then the trace logger, the index and the
        // delegate are released.
        cacheStore.close(LogCacheStore.Writer.Kind.LOG);
        fileLogger.release();
        logIndex.release();
        delegate.release();
    }

    @Override
    public LogBrief indexFile() {
        return logIndex.getLogBrief();
    }

    @Override
    public void updateLogOption(Logger.Options options) {
        // The given values are copied into the context's shared options; values read into locals
        // during onCreated, such as the cache flag and tag list, are not read again here.
        sdkContext.getOptions().data().copyFrom(options.data());
    }


    @Override
    public File packReportLog(boolean appendDelete, long startTime, long endTime, String zipFilename) {
        List<File> logs = new ArrayList<>();
        // Both stores are optional; a missing store or directory just adds no files.
        if (cacheStore != null && cacheStore.getLogDir() != null) {
            collectLogs(cacheStore.getLogDir(), logs, LogCacheStore.LOG_PREFIX, startTime, endTime);
        }
        if (this.fileLogger != null && this.fileLogger.getStore() != null && this.fileLogger.getStore().getLogDir() != null) {
            collectLogs(this.fileLogger.getStore().getLogDir(), logs, LogCacheStore.TRACE_PREFIX, startTime, endTime);
        }

        File desc = sdkContext.getComponent(SDKFileFinder.class).getSdkDirLog().getFile();
        // With no SDK log directory, no zip is made and nothing is deleted.
        if (desc == null || !desc.exists()) {
            return null;
        }

        File zip = zipLogs(logs, desc, zipFilename);
        // Files are deleted only after a zip was produced, and each is first removed from the
        // index by its prefix.
        if (appendDelete && zip != null) {
            for (File log : logs) {
                if (log != null && log.exists()) {
                    // The trace prefix is tested first, so a name containing both prefixes is
                    // treated as a trace file.
                    if (log.getName().contains(LogCacheStore.TRACE_PREFIX)) {
                        logIndex.removeTraceFile(log);
                    } else if (log.getName().contains(LogCacheStore.LOG_PREFIX)) {
                        logIndex.removeLogFile(log);
                    }
                    log.delete();
                }
            }
        }
        return zip;
    }



    @Override
    public void recordToFile(final int level, String tag, final String message, String dir) {
        LogRecord r = new LogRecord(level, tag, message, null);

        cacheStore.appendTo(dir, r.format());
    }

    @Override
    public Trace trace() {
        return fileLogger;
    }
    // endregion

    public final void collectLogs(File root, List<File> outLogs, String fileTag, long start, long end) {
        // A null root or a root that is not a directory adds nothing; only direct children are
        // listed, with no recursion.
        if (root == null || !root.isDirectory()) {
            return;
        }
        File[] list = root.listFiles();
        if (list == null || list.length <= 0) return;
        for (File log : list) {
            if (log.exists()) {
                boolean inRange = isLogInRange(fileTag, start, end, log.getName());
                if (inRange) {
                    outLogs.add(log);
                }
            }
        }
    }

    /**
     * The name must contain fileTag, and the time text is everything after the first
     * fileTag.length() characters, which is the timestamp when the name starts with the tag.
     */
    public final boolean isLogInRange(String fileTag, long start, long end, String fname) {
        if (!fname.contains(fileTag)) return false;
        String timeStr = fname.substring(fileTag.length());
        if (TextUtils.isEmpty(timeStr)) return false;
        try {
            // Both bounds are inclusive; text that does not parse prints a stack trace and counts
            // as out of range.
            long time = LogCacheStore.DATE_FORMAT.parse(timeStr).getTime();
            if (time >= start && time <= end) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public final File zipLogs(List<File> outLogs, File root, String zipName) {
        // An empty list yields null without creating an archive.
        if (outLogs.isEmpty()) {
            return null;
        }
        File[] logs = new File[outLogs.size()];
        for (int i = 0; i < logs.length; i++) {
            logs[i] = outLogs.get(i);
        }

        if (!ZipUtil.zipFiles(logs,root, zipName)) {
            return null;
        }
        // The archive path is built by FileNames.join from zipName and "zip", and it is returned
        // only if that file exists after zipping.
        File zip = new File(root, FileNames.join(zipName, "zip"));
        return zip.exists() ? zip : null;
    }


    //region Logger
    @Override
    public void d(String msg, LogTags... tags) {
        delegate.d(msg, tags);
    }

    @Override
    public void d(String msg, Throwable tr, LogTags... tags) {
        delegate.d(msg, tr, tags);
    }

    @Override
    public void e(String msg, LogTags... tags) {
        delegate.e(msg, tags);
    }

    @Override
    public void e(String msg, Throwable tr, LogTags... tags) {
        delegate.e(msg, tr, tags);
    }

    @Override
    public void i(String msg, LogTags... tags) {
        delegate.i(msg, tags);
    }

    @Override
    public void i(String msg, Throwable tr, LogTags... tags) {
        delegate.i(msg, tr, tags);
    }

    @Override
    public void v(String msg, LogTags... tags) {
        delegate.v(msg, tags);
    }

    @Override
    public void v(String msg, Throwable tr, LogTags... tags) {
        delegate.v(msg, tr, tags);
    }

    @Override
    public void w(String msg, LogTags... tags) {
        delegate.w(msg, tags);
    }

    @Override
    public void w(String msg, Throwable tr, LogTags... tags) {
        delegate.w(msg, tr, tags);
    }



    /**
     * The category overloads forward the category along with the message and tags in the same way.
     */
    @Override
    public void d(LogTags category, String msg, LogTags... tags) {
        delegate.d(category, msg, tags);
    }

    @Override
    public void d(LogTags category, String msg, Throwable tr, LogTags... tags) {
        delegate.d(category, msg, tr, tags);
    }

    @Override
    public void e(LogTags category, String msg, LogTags... tags) {
        delegate.e(category, msg, tags);
    }

    @Override
    public void e(LogTags category, String msg, Throwable tr, LogTags... tags) {
        delegate.e(category, msg, tr, tags);
    }

    @Override
    public void i(LogTags category, String msg, LogTags... tags) {
        delegate.i(category, msg, tags);
    }

    @Override
    public void i(LogTags category, String msg, Throwable tr, LogTags... tags) {
        delegate.i(category, msg, tr, tags);
    }

    @Override
    public void w(LogTags category, String msg, LogTags... tags) {
        delegate.w(category, msg, tags);
    }

    @Override
    public void w(LogTags category, String msg, Throwable tr, LogTags... tags) {
        delegate.w(category, msg, tr, tags);
    }

    @Override
    public void v(LogTags category, String msg, LogTags... tags) {
        delegate.v(category, msg, tags);
    }

    @Override
    public void v(LogTags category, String msg, Throwable tr, LogTags... tags) {
        delegate.v(category, msg, tr, tags);
    }

    //endregion

}
