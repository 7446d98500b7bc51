/*
 * Wraps a string-to-string HashMap in a read-write lock, so many readers can call getValue at once
 * while clear and replaceAll take exclusive access.
 */
package com.tencent.gaya.foundation.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LockedStringMap {

    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public Map<String, String> map = new HashMap<>();

    public String getValue(String key) {
        lock.readLock().lock();
        try {
            return map.get(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    public void clear() {
        lock.writeLock().lock();
        try {
            map.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void replaceAll(Map<String, String> kVs) {
        lock.writeLock().lock();
        try {
            map.clear();
            // Clear and fill run under one write lock, so a reader sees either the old contents or
            // the new ones, never a half-filled map.
            map.putAll(kVs);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
