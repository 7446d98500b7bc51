/*
 * Persists remote configuration items in a SharedPreferences file named per environment and reads
 * them back. saveConfigs applies a whole response through one editor: it stores the extend string,
 * then writes or removes one key per item, with keys built by ConfigKeys. The getters read a
 * single key or the whole file. A read-write lock lets reads run together, while clear and
 * saveConfigs shut them out.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ConfigStorage {

    public static final String LOG_TAG = "apollo-ApolloStorage";
    public static final String PREFS_NAME_PREFIX = "apollo_storage";
    public static final String KEY_EXTEND = "extend";
    public FoundationContext context;
    public SharedPreferences prefs;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    public ConfigStorage(FoundationContext context, String env) {
        this.context = context;
        // For example, env "test" gives the file "apollo_storage_test", so each environment keeps
        // its configs apart.
        String name = PREFS_NAME_PREFIX + "_" + env;
        prefs = context.getContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void clear() {
        lock.writeLock().lock();
        try {
            prefs.edit().clear().apply();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void saveConfigs(ConfigModels.ConfigResponse resp) {
        lock.writeLock().lock();
        try {
            // A null response only logs a warning; stored values are left untouched.
            if (resp == null) {
                AppLog.warn(LOG_TAG, "save. data is null resp");
            }
            else {
                SharedPreferences.Editor editor = prefs.edit();

                editor.putString(KEY_EXTEND, resp.extend);

                ArrayList<ConfigModels.ConfigItem> items = resp.configList;
                // Sorting works on a copy, so resp.configList keeps its order.
                items = sortByPriority(items);
                for (ConfigModels.ConfigItem item : items) {
                    if (item == null) {
                        continue;
                    }
                    // Types 0 and 1 write the item's content as JSON under its key, and type 2
                    // removes the key. Any other type is ignored, and a type 0 or 1 item with null
                    // content changes nothing.
                    switch (item.updateType) {
                        case 0:
                        case 1:
                            if (item.content != null) {
                                String fileName = ConfigKeys.buildKey(item);
                                String content = MapParser.stringMapToJson(item.content);
                                editor.putString(fileName, content);
                            }
                            break;
                        case 2:
                            String fileName = ConfigKeys.buildKey(item);
                            editor.remove(fileName);
                            break;
                    }
                }

                // apply updates the in-memory values before the lock is released and writes to
                // disk in the background.
                editor.apply();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public Map<String, String> getAllConfigs() {
        lock.readLock().lock();
        try {
            // Holds every stored key, including the extend entry; values are strings because only
            // putString writes here.
            Map<String, String> map = (Map) prefs.getAll();
            return map;
        } finally {
            lock.readLock().unlock();
        }
    }

    public String getExtend() {
        lock.readLock().lock();
        try {
            String extend = prefs.getString(KEY_EXTEND, "");
            return extend;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Returns null when the key is absent, unlike getExtend, which returns an empty string. The
     * key is joined from the three parts by joinWithDash.
     */
    public String getConfig(String businessKey, String moduleKey, String configKey) {
        lock.readLock().lock();
        try {
            String key = ConfigKeys.joinWithDash(businessKey, moduleKey, configKey);
            if (!prefs.contains(key)) {
                return null;

            }
            String content = prefs.getString(key, null);
            AppLog.info(LOG_TAG, "getConfig key:" + key + " content:" + content);
            return content;
        } finally {
            lock.readLock().unlock();
        }
    }

    public final ArrayList<ConfigModels.ConfigItem> sortByPriority(ArrayList<ConfigModels.ConfigItem> items) {
        ArrayList<ConfigModels.ConfigItem> list = new ArrayList<>(items);
        Collections.sort(list, ConfigStorage::compareByPriority);
        return list;
    }

    /**
     * Compares rhs to lhs, giving descending updateType. Types [0, 2, 1] sort to [2, 1, 0], so
     * removals are queued before writes.
     */
    public static int compareByPriority(ConfigModels.ConfigItem lhs, ConfigModels.ConfigItem rhs) {
        return Integer.compare(rhs.updateType, lhs.updateType);
    }
}
