/*
 * Contract for objects that give a log entry and a formatted line, plus one shared date pattern, to
 * millisecond precision, that all implementations use.
 */
package com.tencent.gaya.foundation.internal;

import java.text.SimpleDateFormat;
import java.util.Locale;

public interface LogFormatter {
    SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    LogWriter.LogEntry toEntry();

    String format();
}
