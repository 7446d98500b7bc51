/*
 * Keeps the most recent log lines in memory. log() stamps each message with time and module and
 * posts it to a background Handler, which appends it to a list trimmed to capacity. dumpBytes
 * returns the lines newest first, encoded by ByteEncoder.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Locale;

public class LogBuffer {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.CHINA);

    /**
     * One per instance, so each instance's lines go to its own list; the no-argument constructor
     * gives it its own "open_c_log" thread.
     */
    public Handler handler;

    public int capacity = 3000;

    public final LinkedList<String> lines = new LinkedList<>();
    public final Object lock = new Object();

    public LogBuffer() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("open_c_log");
            thread.start();
            handler = new MessageHandler(thread.getLooper());
        }
    }

    public LogBuffer(Looper looper) {
        if (handler == null) {
            handler = new MessageHandler(looper);
        }
    }

    /**
     * A smaller capacity takes effect on the next addLine, which then trims the oldest lines.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void log(String module, String message) {
        synchronized (dateFormat) { // the formatter is shared and not thread-safe
            String msg = "[" + dateFormat.format(new Date()) + "][" + module + "]" + message;
            Message.obtain(handler, MessageHandler.WHAT_MESSAGE, msg).sendToTarget();
        }
    }

    public final void addLine(String line) {
        synchronized (lock) {
            lines.offerLast(line);
            // Trims from the head, so with capacity 3000 the 3001st line evicts the oldest one.
            while (lines.size() > capacity) {
                lines.removeFirst();
            }
        }
    }

    public byte[] dumpBytes() {
        ArrayList<String> strs = new ArrayList<>();
        synchronized (lock) {
            // Starting the iterator at the end and walking backwards puts the newest line first.
            ListIterator<String> descending = lines.listIterator(lines.size());
            while (descending.hasPrevious()) {
                String element = descending.previous();
                strs.add(element);
            }
        }
        return ByteEncoder.encode(strs);
    }

    public static void appendLine(LogBuffer buffer, String line) {
        buffer.addLine(line);
    }

    public class MessageHandler extends Handler {
        static final int WHAT_MESSAGE = 0;

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case WHAT_MESSAGE:
                    LogBuffer.appendLine(LogBuffer.this, (String) msg.obj);
            }
        }
    }
}
