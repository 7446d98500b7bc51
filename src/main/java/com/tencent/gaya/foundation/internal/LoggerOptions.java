/*
 * Collects logger settings into a KVMap.KeyValues keyed by Logger.Options attributes. The
 * constructor seeds the defaults: logging off, level Log.DEBUG, console off and file cache off.
 * Each fluent setter overwrites its entries and returns this, and data() exposes the live map.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.tools.KVMap;

public class LoggerOptions implements Logger.Options {

    public final KVMap.KeyValues values = new KVMap.KeyValues();

    public LoggerOptions() {
        values.addValue(Attribute.ENABLE, boolean.class, false);
        values.addValue(Attribute.LEVEL, int.class, Log.DEBUG);
        values.addValue(Attribute.CONSOLE_ENABLE, boolean.class, false);
        values.addValue(Attribute.CACHE_ENABLE, boolean.class, false);
    }

    @Override
    public Logger.Options debuggable(boolean enable) {
        values.addValue(Attribute.ENABLE, boolean.class, enable);
        return this;
    }

    @Override
    public Logger.Options whiteTags(int level, String... tags) {
        // One call sets both the minimum level and the white-listed tags.
        values.addValue(Attribute.LEVEL, int.class, level);
        values.addValue(Attribute.WHITE_TAGS, String[].class, tags);
        return this;
    }

    @Override
    public Logger.Options blackTags(String... tags) {
        values.addValue(Attribute.BLACK_TAGS, String[].class, tags);
        return this;
    }

    @Override
    public Logger.Options console(boolean enable) {
        values.addValue(Attribute.CONSOLE_ENABLE, boolean.class, enable);
        return this;
    }

    @Override
    public Logger.Options cache2file(boolean enable, String fileDirName, String... tags) {
        values.addValue(Attribute.CACHE_ENABLE, boolean.class, enable);
        values.addValue(Attribute.CACHE_DIRNAME, String.class, fileDirName);
        // Passing no tags leaves any earlier CACHE_TAGS entry unchanged. The varargs array must
        // not be null, because its length is read here.
        if (tags.length != 0) {
            values.addValue(Attribute.CACHE_TAGS, String[].class, tags);
        }
        return this;
    }

    @Override
    public Logger.Options headInfo(String head) {
        values.addValue(Attribute.HEAD_INFO, String.class, head);
        return this;
    }

    @Override
    public Logger.Options logCallback(LogCallback callback) {
        values.addValue(Attribute.LOG_CALLBACK, LogCallback.class, callback);
        return this;
    }

    @Override
    public KVMap.KeyValues data() {
        // The same map instance is returned every time, so setters called later remain visible to
        // holders of this map.
        return values;
    }
}
