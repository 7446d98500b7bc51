/*
 * Writes log lines to logcat, and optionally to standard output, but only when enabled. log
 * prefixes the message with its extra tags through formatMessage. With a throwable it uses the Log
 * method for the level, and without one it uses Log.println.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;

public class TagLogger {

    public final boolean enabled;
    public final boolean printToConsole;

    public TagLogger(boolean enabled, boolean printToConsole) {
        this.enabled = enabled;
        this.printToConsole = printToConsole;
    }

    /**
     * Each tag with a non-empty name becomes "#NAME ". For example, tags named A and B with
     * message "hi" give "#A #B hi".
     */
    public final String formatMessage(String message, LogTags... tags) {
        final StringBuilder sb = new StringBuilder();
        for (LogTags tag : tags) {
            if (!TextUtils.isEmpty(tag.name())) {
                sb.append("#")
                        .append(tag.name())
                        .append(" ");
            }
        }
        sb.append(message);
        return sb.toString();
    }

    public void log(int level, String tag, String msg, Throwable thr, LogTags... extraTags) {
        if (enabled) {
            String message = formatMessage(msg, extraTags);
            if (thr != null) {
                // A level outside VERBOSE..ASSERT that comes with a throwable matches no case, so
                // nothing reaches logcat for that call.
                switch (level) {
                    case Log.VERBOSE: {
                        Log.v(tag, message, thr);
                        break;
                    }
                    case Log.DEBUG: {
                        Log.d(tag, message, thr);
                        break;
                    }
                    case Log.INFO: {
                        Log.i(tag, message, thr);
                        break;
                    }
                    case Log.WARN: {
                        Log.w(tag, message, thr);
                        break;
                    }
                    case Log.ERROR: {
                        Log.e(tag, message, thr);
                        break;
                    }
                    case Log.ASSERT: {
                        Log.wtf(tag, message, thr);
                        break;
                    }
                }

            } else {
                Log.println(level, tag, message);
            }

            // The console copy includes only the throwable's message, not its stack trace.
            if (printToConsole) {
                if (thr != null) {
                    System.out.println("[" + tag + "]:" + message + " [error]:" + thr.getMessage());
                } else {
                    System.out.println("[" + tag + "]:" + message);
                }
            }
        }
    }

}
