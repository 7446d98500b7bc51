/*
 * Turns one log call into a text line for LogWriter. The priority is mapped to a level name at
 * construction, and toEntry wraps format() in a LogEntry of type LOG. format yields
 * pid-threadId|LEVEL|tag|message followed by a newline, then the stack trace and another newline
 * when a throwable is present.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.internal.LogWriter.LogEntry;
import com.tencent.gaya.foundation.internal.LogWriter.LogEntry.Type;

public class LogRecord implements LogFormatter {
  public static final int PROCESS_ID = android.os.Process.myPid();
  public final String level;
  public final String tag;
  public final String message;
  public final Throwable throwable;

  public LogRecord(final int priority, final String tag, final String message, final Throwable throwable) {
    this.level = levelName(priority);
    this.tag = tag;
    this.message = message;
    this.throwable = throwable;
  }

  @Override public LogEntry toEntry() {
    final LogEntry entry = new LogEntry();
    entry.message = format();
    entry.type = Type.LOG;
    return entry;
  }

  @Override public String format() {
    final StringBuilder entry = new StringBuilder();
    entry.append(PROCESS_ID);
    entry.append('-');
    // The thread id is read when format runs, not when the record is built, so it names whichever
    // thread formats the record.
    entry.append(Thread.currentThread().getId());
    entry.append('|');
    entry.append(level);
    entry.append('|');
    entry.append(tag);
    entry.append('|');
    entry.append(message);
    entry.append('\n');
    if (null != throwable) {
      entry.append(Log.getStackTraceString(throwable));
      entry.append('\n');
    }
    return entry.toString();
  }

  public final String levelName(final int priority) {
    switch (priority) {
      case Log.DEBUG:
        return "DEBUG";
      case Log.INFO:
        return "INFO";
      case Log.WARN:
        return "WARN";
      case Log.ERROR:
        return "ERROR";
      case Log.VERBOSE:
        return "VERBOSE";
      case Log.ASSERT:
        return "ASSERT";
      default:
        // An unknown priority gives an empty level, e.g. pid 1234, thread 2, tag Net and message
        // timeout become "1234-2||Net|timeout".
        return "";
    }
  }
}
