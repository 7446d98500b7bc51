/*
 * Base class for file event callbacks: every method has an empty or false default, so subclasses
 * override only the hooks they need. Event wraps android.os.FileObserver mask bits, and asEvent
 * maps a raw mask to a single Event.
 */
package com.tencent.gaya.foundation.api.comps.tools.files;

import android.os.FileObserver;

/**
 * 文件事件监听，onEvent返回true时不再回调对应的类型方法
 */
public abstract class FileEventListener {

    public void onCreated(String path) {
    }

    public void onModify(String path) {
    }

    public void onDeleted(String path) {
    }

    /**
     * The default false leaves the per-type hooks in use.
     */
    public boolean onEvent(Event event, String path) {
        return false;
    }

    public enum Event {
        ACCESS(FileObserver.ACCESS),
        MODIFY(FileObserver.MODIFY),
        ATTRIB(FileObserver.ATTRIB),
        CLOSE_WRITE(FileObserver.CLOSE_WRITE),
        CLOSE_NOWRITE(FileObserver.CLOSE_NOWRITE),
        OPEN(FileObserver.OPEN),
        MOVED_FROM(FileObserver.MOVED_FROM),
        MOVED_TO(FileObserver.MOVED_TO),
        CREATE(FileObserver.CREATE),
        DELETE(FileObserver.DELETE),
        DELETE_SELF(FileObserver.DELETE_SELF),
        MOVE_SELF(FileObserver.MOVE_SELF),
        /**
         * UNKNOWN's value 0 never matches in asEvent, because 0 & mask is always 0, so it serves
         * only as the fallback.
         */
        UNKNOWN(0);

        private final int value;

        Event(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * FileObserver事件码对应的事件，没有对应时为UNKNOWN
         */
        public static Event asEvent(int mask) {
            for (Event event : values()) {
                // The first constant in declaration order whose bit is set wins, so a combined
                // mask yields one event: MODIFY|CLOSE_WRITE gives MODIFY, and a mask of 0 gives
                // UNKNOWN.
                if ((event.value & mask) != 0) {
                    return event;
                }
            }
            return UNKNOWN;
        }
    }
}
