/*
 * A log entry that holds a message text and its type, whose one kind is LOG.
 */
package com.tencent.gaya.foundation.internal;

public final class LogWriter {

    public static class LogEntry {

        public enum Type {
            LOG
        }

        public String message;
        public Type type;
    }
}
