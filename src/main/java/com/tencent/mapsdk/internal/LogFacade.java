/*
 * Static logging facade that forwards every call to a single shared Logger. Each overload reads
 * the volatile logger field and drops the message when it is null, so logging calls are harmless
 * before a logger is set. The overloads differ only in whether they pass a leading LogTags tag and
 * a Throwable; moreTags is a varargs list that may be empty. levelName separately maps numeric
 * levels to one-letter names.
 */
package com.tencent.mapsdk.internal;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;

/**
 * 日志门面，未设置日志器时不输出
 */
public final class LogFacade {

    /**
     * 由 setLogger 设置，为空时不输出日志
     */
    public volatile static Logger logger = null;
    /**
     * Replacing the logger with the same instance is a no-op; otherwise the write to the volatile
     * field is seen by every thread's next call.
     */
    private static void setLogger(Logger logger) {
        if (LogFacade.logger == logger) {
            return;
        }
        LogFacade.logger = logger;
    }

    /**
     * Like every overload, this checks for a null logger and then passes its arguments straight
     * through, so tag order and varargs reach the Logger unchanged.
     */
    public static void debug(final LogTags tag, final String message, final Throwable throwable,
                             final LogTags... moreTags) {
        if (null != logger) {
            logger.d(tag, message, throwable, moreTags);
        }
    }

    /**
     * The warn overloads choose Logger.w by whether a leading tag and a Throwable are given.
     */
    public static void warn(String message, final Throwable throwable, final LogTags... moreTags) {
        if (null != logger) {
            logger.w(message, throwable, moreTags);
        }
    }

    public static void warn(final LogTags tag, String message, final Throwable throwable,
                            final LogTags... moreTags) {
        if (null != logger) {
            logger.w(tag, message, throwable, moreTags);
        }
    }

    public static void warn(String message, final LogTags... moreTags) {
        if (null != logger) {
            logger.w(message, moreTags);
        }
    }

    /**
     * Error overloads forward to Logger.e, with or without a Throwable and a leading tag.
     */
    public static void error(final LogTags tag,
                             String message, final Throwable throwable, final LogTags... moreTags) {
        if (null != logger) {
            logger.e(tag, message, throwable, moreTags);
        }
    }

    public static void error(String message, final Throwable throwable, final LogTags... moreTags) {
        if (null != logger) {
            logger.e(message, throwable, moreTags);
        }
    }

    public static void debug(final LogTags tag, String message, final LogTags... moreTags) {
        if (null != logger) {
            logger.d(tag, message, moreTags);
        }
    }

    public static void debug(String message, final LogTags... moreTags) {
        if (null != logger) {
            logger.d(message, moreTags);
        }
    }

    /**
     * Verbose output goes to Logger.v; this tagged form without a Throwable is the only public
     * verbose overload.
     */
    public static void verbose(final LogTags tag, String message, final LogTags... moreTags) {
        if (null != logger) {
            logger.v(tag, message, moreTags);
        }
    }

    public static void warn(final LogTags tag, String message, final LogTags... moreTags) {
        if (null != logger) {
            logger.w(tag, message, moreTags);
        }
    }

    /**
     * The private overloads can be reached only from inside this class and follow the same null
     * check.
     */
    private static void verbose(String message, final LogTags... moreTags) {
        if (null != logger) {
            logger.v(message, moreTags);
        }
    }

    /**
     * Info forwards to Logger.i; the public info overloads take no Throwable.
     */
    public static void info(final LogTags tag, String message, final LogTags... moreTags) {
        if (null != logger) {
            logger.i(tag, message, moreTags);
        }
    }

    public static void info(String message, final LogTags... moreTags) {
        if (null != logger) {
            logger.i(message, moreTags);
        }
    }

    public static void error(final LogTags tag, String message, final LogTags... moreTags) {
        if (null != logger) {
            logger.e(tag, message, moreTags);
        }
    }

    public static void error(String message, final LogTags... moreTags) {
        if (null != logger) {
            logger.e(message, moreTags);
        }
    }

    // 日志级别数值转为单字母
    private static String levelName(int logLevel) {
        // Levels 2 to 7 map, in order, to V, D, I, W, E and S; for example, 4 gives "I".
        switch (logLevel) {
            case 7:
                return "S";
            case 6:
                return "E";
            case 5:
                return "W";
            case 4:
                return "I";
            case 3:
                return "D";
            case 2:
                return "V";

            // Any other value, such as 1 or 8, gives "-" instead of failing.
            default:
                return "-";
        }
    }

    private static void verbose(String message, final Throwable throwable, final LogTags... moreTags) {
        if (null != logger) {
            logger.v(message, throwable, moreTags);
        }
    }

    private static void verbose(final LogTags tag, String message,
                                final Throwable throwable, final LogTags... moreTags) {
        if (null != logger) {
            logger.v(tag, message, throwable, moreTags);
        }
    }

    private static void debug(String message, final Throwable throwable, final LogTags... moreTags) {
        if (null != logger) {
            logger.d(message, throwable, moreTags);
        }
    }

    private static void info(String message, final Throwable throwable, final LogTags... moreTags) {
        if (null != logger) {
            logger.i(message, throwable, moreTags);
        }
    }

    private static void info(final LogTags tag, String message,
                             final Throwable throwable, final LogTags... moreTags) {
        if (null != logger) {
            logger.i(tag, message, throwable, moreTags);
        }
    }

     /**
      * The empty body means calling init has no effect.
      */
     private static void init() {

    }
}
