/*
 * Buffers report events and persists them through ClsLogDbHelper, doing the store work on one
 * background Handler. offer and offerRecord queue an event into pendingRecords and schedule a
 * batched write at most writeIntervalMs after the last one. queryAsync and deleteAsync send reads
 * and deletions through the same looper, and configure turns processing on and starts a trim by
 * size and age that reschedules itself. Because queued operations run on that single looper,
 * pendingRecords and lastWriteTime are touched from one thread.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.SDKAndroidTools;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class ClsEventStore {

  public interface LogStoreListener{
    void onResult(List<ReportEvent> result);
  }

  /**
   * Created lazily by getInstance with double-checked locking, which is why the field is volatile.
   */
  public static volatile ClsEventStore instance;
  public static int writeIntervalMs = 1000;
  // 最大数据库大小默认为10M
  public static long maxDiskBytes = 10 * 1024 * 1024;
  // 日志保留时间默认为7天
  public static long retentionHours = 7 * 24;
  public static final int MSG_WRITE_TO_MEMORY = 1;
  public static final int MSG_WRITE_TO_DB = 2;
  public static final int MSG_QUERY = 3;
  public static final int MSG_DELETE = 4;
  public static final int MSG_TRIM = 5;
  public final ClsLogDbHelper store;
  public final Deque<ReportEvent> pendingRecords = new LinkedList<>();

  public long lastWriteTime = 0;
  /**
   * Starts false, so every handler message is ignored until configure(true, ...) is called.
   */
  public boolean enabled = false;
  public static final String TAG = "CLSReport";

  public static ClsEventStore getInstance(final Context ctx) {
    if (null == instance) {
      synchronized (ClsEventStore.class) {
        if (null == instance) {
          instance = new ClsEventStore(ctx);
        }
      }
    }
    return instance;
  }

  public final Handler handler = new Handler(SDKAndroidTools.getDefBackgroundLooper()) {
    @Override public void handleMessage(final Message msg) {
      super.handleMessage(msg);
      // Messages are consumed even while disabled, so events offered in that state are dropped
      // rather than kept for later.
      if (!enabled) {
        return;
      }
      switch (msg.what) {
        case MSG_WRITE_TO_MEMORY:
          if (ClsReportComponent.debugLogEnabled) {
            Log.d(TAG, "handleMessage: MSG_WRITE_TO_MEMORY");
          }
          ClsEventStore.this.addPending((ReportEvent) msg.obj);
          break;
        case MSG_WRITE_TO_DB:
          if (ClsReportComponent.debugLogEnabled) {
            Log.d(TAG, "handleMessage: MSG_WRITE_TO_DB");
          }
          lastWriteTime = System.currentTimeMillis();
          flushPendingRecords();
          break;
        case MSG_QUERY:
          if (ClsReportComponent.debugLogEnabled) {
            Log.d(TAG, "handleMessage: MSG_QUERY");
          }
          queryRecords(msg.arg1, (LogStoreListener) msg.obj);
          break;
        case MSG_DELETE:
          if (ClsReportComponent.debugLogEnabled) {
            Log.d(TAG, "handleMessage: MSG_DELETE");
          }
          removeFromStore((List) msg.obj);
          break;
        case MSG_TRIM:
          if (ClsReportComponent.debugLogEnabled) {
            Log.d(TAG, "handleMessage: MSG_TRIM");
          }
          scheduleTrim();
          break;
        default:
          break;
      }
    }
  };

  public ClsEventStore(final Context context) {
    this.store = new ClsLogDbHelper(context);
  }

  /**
   * 处理消息，先把数据存进 pendingRecords
   */
  public final void addPending(final ReportEvent record) {
    pendingRecords.addLast(record);
  }

  /**
   * 执行存储任务，flush pending record，真正落盘
   * 仍在子线程执行
   */
  public final void flushPendingRecords() {
    // The deque is copied before it is cleared so it starts empty for the next batch; an empty
    // deque still leads to insertLogs being called with an empty list.
    final List<ReportEvent> list = new ArrayList<>(pendingRecords);
    pendingRecords.clear();
    store.insertLogs(list);
  }

  public final void queryRecords(final int limit, final LogStoreListener callback) {
    // The last argument is the current time minus 120,000 ms (two minutes); the returned rows are
    // passed to updateLogs before the callback sees them.
    final List<ReportEvent> result = store.queryLogs(0, limit, System.currentTimeMillis() - (2 * 60 * 1000));
    store.updateLogs(result);
    if (null != callback) {
      callback.onResult(result);
    }
  }

  public final void removeFromStore(final List<ReportEvent> originList) {
    store.deleteLogs(originList);
  }

  /**
   * 日志裁剪，按最大容量、日志保留时间
   */
  public final void scheduleTrim() {
    // Removing any queued trim first keeps a single trim chain running even when configure is
    // called again.
    handler.removeMessages(MSG_TRIM);
    store.trimToSize(maxDiskBytes);
    long minTimestamp = System.currentTimeMillis();
    long nextTrimTime;
    if (minTimestamp > 0) {
      // With the default 168 hours the cutoff is now minus 604,800,000 ms, and the next trim runs
      // 30 minutes later.
      store.deleteLogsBefore(minTimestamp - retentionHours * 60 * 60 * 1000L);
      nextTrimTime = 30 * 60 * 1000L;
    } else {
      nextTrimTime = 60 * 1000L;
    }
    handler.sendEmptyMessageDelayed(MSG_TRIM, nextTrimTime);
  }

  /**
   * 强制把待存储的日志落盘
   */
  public void flushPending() {
    handler.removeMessages(MSG_WRITE_TO_DB);
    handler.sendEmptyMessage(MSG_WRITE_TO_DB);
  }

  public void offer(final ReportEvent record) {
    offerRecord(record, false);
  }

  /**
   * 上报存储（支持 强制立即落盘、延迟落盘）
   */
  public void offerRecord(final ReportEvent record, final boolean flush) {
    if (ClsReportComponent.debugLogEnabled) {
      Log.d(TAG, "offer sync " + flush + "|" + record.toString());
    }
    // A forced write inserts on the caller's thread, bypassing the handler, the pending deque and
    // the enabled check.
    if (flush) {
      final ArrayList<ReportEvent> records = new ArrayList<>();
      records.add(record);
      store.insertLogs(records);
      return;
    }
    // This is sent before the write message, so on the same looper the event is already in
    // pendingRecords when the flush runs.
    handler.obtainMessage(MSG_WRITE_TO_MEMORY, record).sendToTarget();
    // 如果距离上次写入时间超过最大间隔,则立即写入
    handler.removeMessages(MSG_WRITE_TO_DB);
    // Example: with the default 1000 ms interval and a last write 400 ms ago the delay is 600 ms;
    // while lastWriteTime is still 0 the value is negative and the write is sent at once. Removing
    // earlier write messages first folds a burst of offers into one flush.
    final long timeToNextWrite = writeIntervalMs - (System.currentTimeMillis() - lastWriteTime);
    if (timeToNextWrite > 0) {
      handler.sendEmptyMessageDelayed(MSG_WRITE_TO_DB, timeToNextWrite);
    } else {
      handler.sendEmptyMessage(MSG_WRITE_TO_DB);
    }
  }

  public void queryAsync(final int limit, final LogStoreListener callback) {
    // limit travels in arg1 and the listener in obj, which is how MSG_QUERY unpacks them; the
    // callback then runs on the background looper.
    handler.obtainMessage(MSG_QUERY, limit, 0, callback).sendToTarget();
  }

  public void deleteAsync(final List<ReportEvent> result) {
    handler.obtainMessage(MSG_DELETE, result).sendToTarget();
  }

  public void configure(final boolean enabled, final long maxDiskBytes, final long retentionHours, final int writeIntervalMs) {
    this.enabled = enabled;
    //最大磁盘空间
    ClsEventStore.maxDiskBytes = maxDiskBytes;
    //日志保存时间
    ClsEventStore.retentionHours = retentionHours;
    ClsEventStore.writeIntervalMs = writeIntervalMs;
    // The first trim runs 10 seconds later and then reschedules itself.
    handler.sendEmptyMessageDelayed(MSG_TRIM, 10 * 1000);
  }
}
