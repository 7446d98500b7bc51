/*
 * Keeps report events in a local SQLite table so they can be stored, read back by state and age,
 * updated, deleted and trimmed. Each data method opens the writable database through
 * openWritableDatabase and does its work inside one transaction. In finally, each ends the
 * transaction and closes the database, so no connection stays open between calls. The data methods
 * are synchronized on the helper instance, so their open/close cycles do not overlap. Errors are
 * printed and not rethrown, so callers get an empty or partial result, or nothing happens.
 */
package com.tencent.gaya.foundation.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * cls sdk 本地数据库
 */
public class ClsLogDbHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper passes a change of this value to onUpgrade, which does nothing here.
     */
    public static final int DB_VERSION = 1; // 数据库版本
    public static final String DB_NAME = "openmap_cls.db"; // 数据库名称

    public static final String TABLE_NAME = "cls_log";// 表名
    public static final String COLUMN_ID = "id_"; // 主键id
    /**
     * Written from getState on insert and update; queryLogs filters on it by exact match.
     */
    public static final String COLUMN_STATE = "state_"; // 上报状态
    public static final String COLUMN_EVENT_NAME = "event_name_"; // 事件名称
    public static final String COLUMN_EVENT_TIME = "event_time_"; // 事件时间
    public static final String COLUMN_EVENT_TYPE = "event_type_"; // 事件类型
    public static final String COLUMN_EVENT_SUB_TYPE = "event_sub_type_"; // 事件子类型
    public static final String COLUMN_EVENT_DATA = "event_data_"; //  事件数据
    /**
     * Set to 0 by insertLogs and to the current time in milliseconds by updateLogs; queryLogs
     * selects only rows whose value is below its bound.
     */
    public static final String COLUMN_EVENT_OP_TIME = "event_op_time_";// 事件操作时间


    public ClsLogDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id 是自增长的int类型，name为事件名称，time为时间戳，type为事件类型，subType为事件子类型，data为事件数据
        String createSql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_STATE + " INTEGER,"+COLUMN_EVENT_NAME + " TEXT," + COLUMN_EVENT_TIME + " NUMERIC,"
                + COLUMN_EVENT_TYPE + " TEXT,"+COLUMN_EVENT_SUB_TYPE +" TEXT,"+ COLUMN_EVENT_DATA + " TEXT,"+COLUMN_EVENT_OP_TIME+" NUMERIC)";
        // SQLiteOpenHelper calls onCreate only when the database file is first made; IF NOT EXISTS
        // also makes a repeated run harmless.
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Tries getWritableDatabase up to three times and sleeps 100 ms after each failure, including
     * the last, so it may block for about 300 ms. Returns null if every try fails, which is why
     * each caller checks for null before starting a transaction.
     */
    public final SQLiteDatabase openWritableDatabase() {
        SQLiteDatabase sqLiteDatabase = null;
        int retryCount = 0;
        while (retryCount < 3) {
            try {
                sqLiteDatabase =  this.getWritableDatabase();
                break;
            } catch (Throwable e) {
                e.printStackTrace();
                ++retryCount;
                SystemClock.sleep(100L);
            }
        }
        return sqLiteDatabase;
    }

    /**
     * Ignores null and prints any throwable from close, so the finally blocks that call it never
     * throw.
     */
    public final void closeDatabaseSafely( SQLiteDatabase db){
        if(db!=null){
            try {
                db.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores null and prints any throwable from close, so queryLogs can go on to end the
     * transaction and close the database.
     */
    public final void closeCursorSafely(Cursor cursor) {
        if(cursor!=null){
            try {
                cursor.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Ignores null and prints any throwable, including one from ending a transaction that never
     * began.
     */
    public final void endTransactionSafely(SQLiteDatabase db) {
        if(db!=null){
            try {
                db.endTransaction();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存新事件
     * @param reportEvents 事件列表
     */
    public synchronized void insertLogs(List<ReportEvent> reportEvents) {
        SQLiteDatabase db = openWritableDatabase();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            // All values are built first, then inserted, so a getter or toJson failure stops the
            // batch before any row is written.
            List<ContentValues> contentValuesList = new ArrayList<>();
            for (ReportEvent reportEvent : reportEvents) {

                ContentValues values = new ContentValues();
                values.put(COLUMN_EVENT_NAME, reportEvent.getName());
                values.put(COLUMN_EVENT_TIME, reportEvent.getTime());
                values.put(COLUMN_EVENT_TYPE, reportEvent.getType());
                values.put(COLUMN_EVENT_SUB_TYPE, reportEvent.getBizType());
                values.put(COLUMN_EVENT_DATA, reportEvent.toJson()); // 这里把整个事件以json格式存入event_data字段
                // A new row starts at 0, so queryLogs with any positive operatedBefore picks it
                // up.
                values.put(COLUMN_EVENT_OP_TIME, 0);
                values.put(COLUMN_STATE, reportEvent.getState());
                contentValuesList.add(values);
            }
            for (ContentValues values : contentValuesList) {
                // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing.
                // The return value is ignored, so that row is skipped while the rest still commit.
                db.insert(TABLE_NAME, null, values);
            }

            // If an exception skips this line, endTransaction rolls back every insert of the
            // batch.
            db.setTransactionSuccessful();

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The transaction must end before the database is closed.
            endTransactionSafely(db);
            closeDatabaseSafely(db);
        }
    }

    /**
     * @param state        上报状态
     * @param count        查询数量
     * @param operatedBefore 查询早于操作时间戳的事件
     * @return 事件列表
     */
    public synchronized List<ReportEvent> queryLogs(int state, int count, long operatedBefore) {
        SQLiteDatabase db = openWritableDatabase();
        if (db == null) {
            return new ArrayList<>();
        }
        List<ReportEvent> reportEvents = new ArrayList<>();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            String[] columns = null;
            // Example: state 0, count 50, operatedBefore 1000 selects at most 50 rows with state_
            // 0 and event_op_time_ below 1000. There is no ORDER BY, so SQLite picks which rows
            // come first.
            String selection = ""+COLUMN_STATE+"=? AND "+COLUMN_EVENT_OP_TIME+"<?";
            // The arguments are bound as strings; the numeric affinity of the columns makes SQLite
            // compare them as numbers.
            String[] selectionArgs = new String[]{String.valueOf(state), String.valueOf(operatedBefore)};
            // In SQLite, LIMIT 0 returns no rows and a negative limit returns all matches.
            String limit = String.valueOf(count);
            cursor = db.query(TABLE_NAME, columns, selection, selectionArgs, null, null, null, limit);

            if (cursor != null) {
                // 解析查询结果
                if (cursor.moveToFirst()) {
                    // The id and state are read back so updateLogs and deleteLogs can later
                    // address the row by id. The op-time column is not passed to the event.
                    do {
                        // 由查询结果的各列构建事件
                        ReportEvent reportEvent = ReportEvent.create(
                                cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_NAME)),
                                cursor.getLong(cursor.getColumnIndex(COLUMN_EVENT_TIME)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_TYPE)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_SUB_TYPE)),
                                cursor.getInt(cursor.getColumnIndex(COLUMN_ID)),
                                cursor.getInt(cursor.getColumnIndex(COLUMN_STATE)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_DATA)));
                        reportEvents.add(reportEvent);
                    } while (cursor.moveToNext());
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the transaction ends and the database closes.
            closeCursorSafely(cursor);
            endTransactionSafely(db);
            closeDatabaseSafely(db);
        }
        // If parsing fails partway, the events read before the failure are still returned.
        return reportEvents;
    }

    /**
     * 根据指定列表更新事件
     * @param reportEvents 事件列表
     */
    public synchronized void updateLogs(List<ReportEvent> reportEvents) {
        SQLiteDatabase db = openWritableDatabase();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            List<ContentValues> contentValuesList = new ArrayList<>();
            // 更新时间戳，把event_data字段设置为事件的json数据
            for (ReportEvent reportEvent : reportEvents) {
                ContentValues values = new ContentValues();
                // The id is also written into the row with the same value; the loop below reads it
                // back to build the WHERE clause.
                values.put(COLUMN_ID, reportEvent.getId());
                values.put(COLUMN_EVENT_NAME, reportEvent.getName());
                values.put(COLUMN_EVENT_TIME, reportEvent.getTime());
                values.put(COLUMN_EVENT_TYPE, reportEvent.getType());
                values.put(COLUMN_EVENT_SUB_TYPE, reportEvent.getBizType());
                values.put(COLUMN_EVENT_DATA, reportEvent.toJson()); // 这里把整个事件以json格式存入event_data字段
                // Marks the row as touched now. Example: updated at 5000, a later queryLogs with
                // operatedBefore 4000 skips it, while 6000 includes it.
                values.put(COLUMN_EVENT_OP_TIME, System.currentTimeMillis());
                values.put(COLUMN_STATE, reportEvent.getState());
                contentValuesList.add(values);
            }
            // 按 id 逐条更新
            for (ContentValues values : contentValuesList) {
                String whereClause = ""+COLUMN_ID+"=?";
                String[] whereArgs = {String.valueOf(values.getAsInteger(COLUMN_ID))};
                // An id with no matching row updates nothing and raises no error.
                db.update(TABLE_NAME, values, whereClause, whereArgs);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
            closeDatabaseSafely(db);
        }
    }

    /**
     * 根据指定列表删除事件
     * @param reportEvents 事件列表
     */
    public synchronized void deleteLogs(List<ReportEvent> reportEvents) {
        SQLiteDatabase db = openWritableDatabase();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            for (ReportEvent reportEvent : reportEvents) {
                // One DELETE per event by id; ids not in the table delete nothing.
                db.delete(TABLE_NAME, ""+COLUMN_ID+"=?", new String[]{String.valueOf(reportEvent.getId())});
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
            closeDatabaseSafely(db);
        }
    }
    /**
     * 删除早于某个时间戳的事件
     * @param timestamp 时间戳
     */
    public synchronized void deleteLogsBefore(long timestamp) {
        SQLiteDatabase db = openWritableDatabase();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            // Compares event time, not op time. Example: timestamp 1000 removes a row with
            // event_time_ 999 and keeps one with 1000.
            db.delete(TABLE_NAME, ""+COLUMN_EVENT_TIME+"<?", new String[]{String.valueOf(timestamp)});
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
            closeDatabaseSafely(db);
        }
    }

    /**
     * 保证数据库大小不超过maxSize，超过则删除旧的数据直到不大于maxSize
     * @param maxSize 数据库最大大小，单位字节
     */
    public synchronized void trimToSize(long maxSize) {
        SQLiteDatabase db = openWritableDatabase();
        if (db == null) {
            return;
        }
        // Each round checks the size and, if it is above maxSize, deletes up to 1000 rows with the
        // oldest event time in a transaction of its own. The loop stops when the size fits, the
        // table is empty, or anything throws. Example: 2500 rows to shed take rounds of 1000, 1000
        // and 500.
        while (true) {
            boolean inTransaction = false;
            try {
                if (getCurrentDatabaseSize(db) <= maxSize) {
                    break;
                }
                // The flag is set before beginTransaction, so finally also tries to end a
                // transaction that failed to begin; endTransactionSafely absorbs that throw.
                inTransaction = true;
                db.beginTransaction();
                // 每次删除最早的 1000 条数据，每次删除单独一个事务
                String sql = "DELETE FROM "+TABLE_NAME+" WHERE "+COLUMN_ID+" IN (SELECT "+COLUMN_ID+" FROM "+TABLE_NAME+" ORDER BY "+COLUMN_EVENT_TIME+" ASC LIMIT ?);";
                db.execSQL(sql, new Object[]{1000});
                db.setTransactionSuccessful();
                // Counted inside the still-open transaction, so it sees this round's deletes. An
                // empty table ends the loop because no more rows can be removed.
                if (DatabaseUtils.queryNumEntries(db, TABLE_NAME) == 0) {
                    break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                break;
            } finally {
                if (inTransaction) {
                    endTransactionSafely(db);
                }
            }
        }
        // The database is closed once, after all rounds.
        closeDatabaseSafely(db);
    }

    /**
     * 获取当前数据库大小
     */
    public final long getCurrentDatabaseSize(SQLiteDatabase db) {
        // The caller must pass an open database.
        Cursor cursor = db.rawQuery("PRAGMA page_count;", null);
        cursor.moveToFirst();
        int pageCount = cursor.getInt(0);
        cursor.close();
        // getPageSize returns long, so the product is computed in long. Example: 25 pages of 4096
        // bytes give 102400.
        long dbSize = pageCount * db.getPageSize();
        Log.d("CLSReport", "CLSReport getCurrentDatabaseSize: " + dbSize);
        return dbSize;
    }
}
