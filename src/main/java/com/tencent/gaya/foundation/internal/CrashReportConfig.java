/*
 * Holds process-wide crash-report settings in mutable static fields: on/off switches, two retry
 * delays, and per-module lists of rule strings. The fields start with built-in defaults and are
 * shared by every reader of this class. loadConfig overwrites them from the SDK's cloud-control
 * component, then calls logConfig to dump the result at debug level. Until loadConfig runs, or
 * when that component is absent, the defaults stay in effect. Each rule list is replaced as a
 * whole, never merged.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.Config;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class CrashReportConfig {

    public static final String TAG = "CrashReportConfig";

    public static final String MODULE_NAV = "nav";
    public static final String MODULE_MAP = "map";
    public static final String MODULE_LOC = "loc";
    public static final String MODULE_LS = "ls";
    public static final String MODULE_TRACK = "track";
    public static final String MODULE_BASE = "base";
    public static final String MODULE_TTS = "tts";
    public static final String MODULE_TENCENT = "tencent";
    public static final String MODULE_OTHER = "other";

    /**
     * These are defaults, and loadConfig falls back to these same literals for missing keys rather
     * than to the current values, so a reload can reset an earlier change.
     */
    public static boolean enableReport = true;
    public static boolean enableBugly = true;
    public static boolean enableBuglyQq = true;
    /**
     * loadConfig reads these with getInt, so remote values are limited to int range before being
     * widened to long; the defaults are 5000 and 30000.
     */
    public static long retryDelay1 = 5 * 1000;
    public static long retryDelay2 = 30 * 1000;
    /**
     * Each module's rule array is swapped for a new array when its module_rule_ key holds a
     * non-empty JSON array string; otherwise the current array is kept.
     */
    public static String[] navRules = {"com.tencent.navix", "libnavicore", "libtxnavengine", "libmapbiz"};
    public static String[] mapRules = {"com.tencent.mapsdk", "com.tencent.tencentmap", "com.tencent.lbssearch",
            "libtxmapengine", "libtxmapvis", "libtxmapsdk"};
    public static String[] locRules = {"c.t.m", "com.tencent.map.fusionlocation", "com.tencent.map.geolocation", "libtxfusionloc"};
    public static String[] lsRules = {"com.tencent.map.lsdriver", "com.tencent.map.lspassenger", "com.tencent.map.lssupport"};
    public static String[] trackRules = {"com.tencent.trackx"};
    public static String[] baseRules = {"com.tencent.gaya", "libnerdapi", "libmapbase", "libOlRoute", "libplog", "libbase.cr", "libgeos"};
    public static String[] ttsRules = {"libsynthesizer"};
    public static String[] tencentRules = {"tencent"};

    /**
     * Writes every switch, delay and rule at debug level, one line per rule prefixed with its
     * module label, so the number of lines for a module equals its rule count.
     */
    public static void logConfig() {
        Log.d(TAG, MessageBuilder.newBuilder("enableReport ").append(enableReport).toString());
        Log.d(TAG, "enableBugly " + enableBugly);
        Log.d(TAG, "enableBuglyqq " + enableBuglyQq);
        Log.d(TAG, "retryDelay1 " + retryDelay1);
        Log.d(TAG, "retryDelay2 " + retryDelay2);
        for (String s : navRules) {
            Log.d(TAG, "RULE_NAV " + s);
        }
        for (String s : mapRules) {
            Log.d(TAG, "RULE_MAP " + s);
        }
        for (String s : locRules) {
            Log.d(TAG, "RULE_LOC " + s);
        }
        for (String s : lsRules) {
            Log.d(TAG, "RULE_LS " + s);
        }
        for (String s : trackRules) {
            Log.d(TAG, "RULE_TRACK " + s);
        }
        for (String s : baseRules) {
            Log.d(TAG, "RULE_BASE " + s);
        }
        for (String s : ttsRules) {
            Log.d(TAG, "RULE_TTS " + s);
        }
        for (String s : tencentRules) {
            Log.d(TAG, "RULE_TENCENT " + s);
        }
    }

    /**
     * Reads the crash_report_config_android entry under base_config/crash_report and overwrites
     * the static fields. Fields are written one by one, so an exception midway leaves earlier
     * fields updated and later ones unchanged.
     */
    public static void loadConfig(SDKContext context) {
        try {
            SDKCloudControl cloudControl = context.getComponent(SDKCloudControl.class);
            // Without the cloud-control component nothing changes and nothing is logged.
            if (cloudControl != null) {
                Config config = cloudControl.getConfig("base_config", "crash_report", "crash_report_config_android");
                enableReport = config.getBoolean("crash_report_beacon_switch_all", true);
                enableBugly = config.getBoolean("crash_report_bugly", true);
                enableBuglyQq = config.getBoolean("crash_report_buglyqq", true);
                retryDelay1 = config.getInt("crash_report_buglyqq_delay_1", 5 * 1000);
                retryDelay2 = config.getInt("crash_report_buglyqq_delay_2", 30 * 1000);
                // Each rule key is parsed in its own try, so malformed JSON for one module leaves
                // that module's array and every other module unaffected.
                try {
                    String strRules = config.getString("module_rule_nav", "");
                    // A missing or empty value keeps the existing array, and a string that is not
                    // a JSON array throws in the JSONArray constructor before the field is
                    // touched.
                    if (!TextUtils.isEmpty(strRules)) {
                        JSONArray jsonArray = new JSONArray(strRules);
                        // For example, ["com.a","libb"] gives a new two-element array {"com.a",
                        // "libb"}, while [] gives an empty array, leaving no nav rules.
                        navRules = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            navRules[i] = jsonArray.getString(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // Same parse pattern as the nav rules; each block below repeats it for its own
                    // key and array.
                    String strRules = config.getString("module_rule_map", "");
                    if (!TextUtils.isEmpty(strRules)) {
                        JSONArray jsonArray = new JSONArray(strRules);
                        mapRules = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            mapRules[i] = jsonArray.getString(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    String strRules = config.getString("module_rule_loc", "");
                    if (!TextUtils.isEmpty(strRules)) {
                        JSONArray jsonArray = new JSONArray(strRules);
                        locRules = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            locRules[i] = jsonArray.getString(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    String strRules = config.getString("module_rule_ls", "");
                    if (!TextUtils.isEmpty(strRules)) {
                        JSONArray jsonArray = new JSONArray(strRules);
                        lsRules = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            lsRules[i] = jsonArray.getString(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    String strRules = config.getString("module_rule_track", "");
                    if (!TextUtils.isEmpty(strRules)) {
                        JSONArray jsonArray = new JSONArray(strRules);
                        trackRules = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            trackRules[i] = jsonArray.getString(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    String strRules = config.getString("module_rule_base", "");
                    if (!TextUtils.isEmpty(strRules)) {
                        JSONArray jsonArray = new JSONArray(strRules);
                        baseRules = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            baseRules[i] = jsonArray.getString(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    String strRules = config.getString("module_rule_tts", "");
                    if (!TextUtils.isEmpty(strRules)) {
                        JSONArray jsonArray = new JSONArray(strRules);
                        ttsRules = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            ttsRules[i] = jsonArray.getString(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    String strRules = config.getString("module_rule_tencent", "");
                    if (!TextUtils.isEmpty(strRules)) {
                        JSONArray jsonArray = new JSONArray(strRules);
                        tencentRules = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            tencentRules[i] = jsonArray.getString(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logged only after every key has been read, so the output reflects the final
                // state.
                logConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
