/*
 * Key-value store backed by one private SharedPreferences file per name. Writes use apply, and
 * reads return an empty string for a missing key.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.framework.tools.FileUtil;

import java.io.File;

public class SharedPrefStore implements FileSharePrefer {

    public final String name;
    public final SharedPreferences prefs;

    public SharedPrefStore(Context ctx, String name) {
        this.name = name;
        prefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void saveShareValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public String getShareValue(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Before API 24 the platform has no deleteSharedPreferences. The cached values are cleared
     * first, then the XML file in the app's shared_prefs directory is deleted directly.
     */
    @Override
    public void deleteShare(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ctx.deleteSharedPreferences(name);
        } else {
            prefs.edit().clear().apply();
            final File dataDir = new File(ctx.getApplicationInfo().dataDir, "shared_prefs");
            FileUtil.delete(new File(dataDir, name + ".xml"));
        }
    }
}
