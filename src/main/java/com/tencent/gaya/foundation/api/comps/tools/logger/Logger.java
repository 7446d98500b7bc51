/*
 * Leveled logging interface with five levels, v, d, i, w and e. Each level has four overloads:
 * with or without a leading category tag, and with or without a Throwable, followed by any number
 * of extra tags. Options configure debug mode, white and black tag lists, console output, caching
 * to files, a header and a callback, and Attribute names their keys.
 */
package com.tencent.gaya.foundation.api.comps.tools.logger;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;

public interface Logger {

    /**
     * Full form: category tag, message, throwable, then extra tags. The other three overloads of
     * each level drop the category, the throwable, or both.
     */
    void v(LogTags category, String msg, Throwable tr, LogTags... tags);

    void v(LogTags category, String msg, LogTags... tags);

    void v(String msg, Throwable tr, LogTags... tags);

    void v(String msg, LogTags... tags);

    void d(LogTags category, String msg, Throwable tr, LogTags... tags);

    void d(LogTags category, String msg, LogTags... tags);

    void d(String msg, Throwable tr, LogTags... tags);

    void d(String msg, LogTags... tags);

    void i(LogTags category, String msg, Throwable tr, LogTags... tags);

    void i(LogTags category, String msg, LogTags... tags);

    void i(String msg, Throwable tr, LogTags... tags);

    void i(String msg, LogTags... tags);

    void w(LogTags category, String msg, Throwable tr, LogTags... tags);

    void w(LogTags category, String msg, LogTags... tags);

    void w(String msg, Throwable tr, LogTags... tags);

    void w(String msg, LogTags... tags);

    void e(LogTags category, String msg, Throwable tr, LogTags... tags);

    void e(LogTags category, String msg, LogTags... tags);

    void e(String msg, Throwable tr, LogTags... tags);

    void e(String msg, LogTags... tags);

    interface Options extends IKVOptions {

        Options debuggable(boolean enable);

        /**
         * 非调试模式下输出不低于level的白名单标签
         */
        Options whiteTags(int level, String... tags);

        /**
         * Unlike whiteTags, the black list takes no level.
         */
        Options blackTags(String... tags);

        Options console(boolean enable);

        /**
         * 将指定标签的日志缓存到文件
         */
        Options cache2file(boolean enable, String fileDirName, String... tags);

        Options headInfo(String head);

        Options logCallback(LogCallback callback);

        enum Attribute implements KVMap.KVAttributes {
            ENABLE,
            LEVEL,
            CONSOLE_ENABLE,
            CACHE_ENABLE,
            CACHE_DIRNAME,
            CACHE_TAGS,
            WHITE_TAGS,
            BLACK_TAGS,
            HEAD_INFO,
            LOG_CALLBACK;

            @Override
            public String keyName() {
                // Keys read 'Logger$Options$Attribute#' followed by the constant name.
                return Attribute.class.getName() + "#" + name();
            }
        }

        interface LogCallback {

            /**
             * Receives a log entry as a single String.
             */
            void onLog(String log);
        }
    }
}
