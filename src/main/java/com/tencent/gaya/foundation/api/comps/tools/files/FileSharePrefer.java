/*
 * Simple string key-value store with save and read, plus a delete that takes a Context.
 */
package com.tencent.gaya.foundation.api.comps.tools.files;

import android.content.Context;

/**
 * 键值存储
 */
public interface FileSharePrefer {

    void saveShareValue(String key, String value);

    String getShareValue(String key);

    void deleteShare(Context context);
}
