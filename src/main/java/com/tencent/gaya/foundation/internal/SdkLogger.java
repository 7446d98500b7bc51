/*
 * Funnels every Logger shortcut (v, d, i, w, e, with or without tags and throwable) into one log
 * method, which substitutes LogTags.SDK for a missing tag, hands each message to the registered
 * LogCallbacks before any filtering, and then writes it through TagLogger and the optional
 * Options.LogCallback only if isLoggable passes. Level, white and black tag lists, the enable flag
 * and the SDK mode are read from BizOptions again on every call rather than cached. The callback
 * list is created lazily by addCallback and is guarded by the instance monitor.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.Streams;

import java.util.ArrayList;
import java.util.List;

public class SdkLogger implements Logger {

    public final BizOptions options;

    public final TagLogger tagLogger;

    public final Options.LogCallback logCallback;

    public List<LogCallback> callbacks;

    public SdkLogger(BizOptions options, TagLogger tagLogger, Options.LogCallback logCallback) {
        this.options = options;
        this.tagLogger = tagLogger;
        this.logCallback = logCallback;
    }

    /**
     * Threshold compared against android.util.Log level constants such as DEBUG or WARN.
     */
    public int level() {
        return options.getIntValue(Options.Attribute.LEVEL);
    }

    public final boolean inWhiteTags(LogTags tags) {
        if (whiteTags() == null) {
            return false;
        }
        // Tags match by enum name, so tag SDK matches a list entry "SDK".
        return Streams.contains(Streams.asList(whiteTags()), tags.name());
    }

    public final boolean inBlackTags(LogTags tags) {
        if (blackTags() == null) {
            return false;
        }
        return Streams.contains(Streams.asList(blackTags()), tags.name());
    }

    public String[] whiteTags() {
        return options.getValue(Options.Attribute.WHITE_TAGS, String[].class);
    }

    public String[] blackTags() {
        return options.getValue(Options.Attribute.BLACK_TAGS, String[].class);
    }

    public boolean isDebugMode() {
        // Debug when the enable flag is set or the SDK mode, MODE_RELEASE if unset, ranks at or
        // above MODE_DEBUG.
        return options.getBoolValue(Options.Attribute.ENABLE)
                || options.getValue(SDKOptions.GlobalOptions.Attribute.SDK_MODE, SDKOptions.SDKMode.class,
                SDKOptions.SDKMode.MODE_RELEASE).ordinal() >= SDKOptions.SDKMode.MODE_DEBUG.ordinal();
    }

    public final boolean levelAbove(int level) {
        // Example: with level() at WARN (5), a DEBUG (3) message gives 5 > 3, true, and is dropped
        // by isLoggable.
        return level() > level;
    }

    /**
     * In debug mode everything passes except black-listed tags; otherwise a message needs a level
     * at or above the threshold and a white-listed tag, and the black list is not consulted.
     */
    public boolean isLoggable(int level, LogTags tags) {
        if (isDebugMode()) {
            return !inBlackTags(tags);
        }
        if (levelAbove(level)) {
            return false;
        }
        return inWhiteTags(tags);
    }

    /**
     * Unlike isLoggable, this ignores the level and checks both lists outside debug mode.
     */
    public boolean shouldLog(LogTags tags) {
        if (isDebugMode()) {
            return true;
        }
        if (!inWhiteTags(tags)) {
            return false;
        }
        return !inBlackTags(tags);
    }

    @Override
    public void v(LogTags tags, String msg, Throwable throwable, LogTags... alternateTags) {
        log(android.util.Log.VERBOSE, tags, msg, throwable, alternateTags);
    }

    @Override
    public void e(LogTags tags, String msg, Throwable throwable, LogTags... alternateTags) {
        log(android.util.Log.ERROR, tags, msg, throwable, alternateTags);
    }

    @Override
    public void d(LogTags tags, String msg, Throwable throwable, LogTags... alternateTags) {
        log(android.util.Log.DEBUG, tags, msg, throwable, alternateTags);
    }

    @Override
    public void w(LogTags tags, String msg, Throwable throwable, LogTags... alternateTags) {
        log(android.util.Log.WARN, tags, msg, throwable, alternateTags);
    }

    @Override
    public void i(LogTags tags, String msg, Throwable throwable, LogTags... alternateTags) {
        log(android.util.Log.INFO, tags, msg, throwable, alternateTags);
    }

    @Override
    public void v(LogTags tags, String msg, LogTags... alternateTags) {
        log(android.util.Log.VERBOSE, tags, msg, alternateTags);
    }

    @Override
    public void e(LogTags tags, String msg, LogTags... alternateTags) {
        log(android.util.Log.ERROR, tags, msg, alternateTags);
    }

    @Override
    public void d(LogTags tags, String msg, LogTags... alternateTags) {
        log(android.util.Log.DEBUG, tags, msg, alternateTags);

    }

    @Override
    public void w(LogTags tags, String msg, LogTags... alternateTags) {
        log(android.util.Log.WARN, tags, msg, alternateTags);
    }

    @Override
    public void i(LogTags tags, String msg, LogTags... alternateTags) {
        log(android.util.Log.INFO, tags, msg, alternateTags);
    }

    @Override
    public void v(String msg, Throwable throwable, LogTags... alternateTags) {
        log(android.util.Log.VERBOSE, null, msg, throwable, alternateTags);

    }

    @Override
    public void e(String msg, Throwable throwable, LogTags... alternateTags) {
        log(android.util.Log.ERROR, null, msg, throwable, alternateTags);

    }

    @Override
    public void d(String msg, Throwable throwable, LogTags... alternateTags) {
        log(android.util.Log.DEBUG, null, msg, throwable, alternateTags);

    }

    @Override
    public void w(String msg, Throwable throwable, LogTags... alternateTags) {
        log(android.util.Log.WARN, null, msg, throwable, alternateTags);

    }

    @Override
    public void i(String msg, Throwable throwable, LogTags... alternateTags) {
        log(android.util.Log.INFO, null, msg, throwable, alternateTags);
    }

    @Override
    public void v(String msg, LogTags... alternateTags) {
        log(android.util.Log.VERBOSE, null, msg, alternateTags);
    }

    @Override
    public void e(String msg, LogTags... alternateTags) {
        log(android.util.Log.ERROR, null, msg, alternateTags);
    }

    @Override
    public void d(String msg, LogTags... alternateTags) {
        log(android.util.Log.DEBUG, null, msg, alternateTags);

    }

    @Override
    public void w(String msg, LogTags... alternateTags) {
        log(android.util.Log.WARN, null, msg, alternateTags);

    }

    @Override
    public void i(String msg, LogTags... alternateTags) {
        log(android.util.Log.INFO, null, msg, alternateTags);
    }

    public synchronized void release() {
        // Empties the list but keeps it, so later addCallback calls append to the same list.
        if (callbacks != null) {
            callbacks.clear();
        }
    }

    public synchronized void addCallback(LogCallback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        synchronized (this) {
            callbacks.add(callback);
        }
    }

    /**
     * Called only once callbacks exists; holding the monitor for every print makes addCallback and
     * release wait until dispatch finishes.
     */
    public final void dispatch(int level, LogTags tags, final String msg, final Throwable throwable) {
        synchronized (this) {
            for (LogCallback callback : callbacks) {
                callback.print(level, tags.name(), msg, throwable);
            }
        }
    }

    public final void log(int level, LogTags tags, String msg, Throwable throwable, LogTags... alternateTags) {
        if (tags == null) {
            tags = LogTags.SDK;
        }

        // Callbacks run before the loggability check, so they receive every message at every
        // level.
        if (callbacks != null) {
            dispatch(level, tags, msg, throwable);
        }

        if (!isLoggable(level, tags)) {
            return;
        }

        // Only TagLogger receives the alternate tags.
        tagLogger.log(level, tags.name(), msg, throwable, alternateTags);

        if (logCallback != null) {
            // The optional callback gets the formatted record text, and only for messages that
            // passed isLoggable.
            LogRecord logRecord = new LogRecord(level,tags.name(),msg,throwable);
            logCallback.onLog(
                    logRecord.format()
            );
        }
    }

    public final void log(int level, LogTags tags, String msg, LogTags... alternateTags) {
        log(level, tags, msg, null, alternateTags);
    }
}
