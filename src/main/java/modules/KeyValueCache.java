/*
 * Stores and reads string values in the host activity's private shared preferences file. Both
 * page-side calls go through callNative, which here calls onNativeCall directly, so getItem has
 * its value on return. setItem packs key and value into one JSON object that onNativeCall unpacks,
 * while getItem sends the bare key as params.
 */
package modules;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

/** "KRSharedPreferencesModule": string values kept in the app's shared preferences. */
public final class KeyValueCache extends Module {
    public String getItem(String key) {
        // A key that was never set yields the empty-string default from getString, not null.
        return (String) callNative(this, true, "getItem", key, null, false, 24).result;
    }

    public void setItem(String key, String value) {
        try {
            callNative(this, true, "setItem", new JSONObject().put("key", key).put("value", value).toString(), null, false, 24);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected Object onNativeCall(String method, String params, Function1 callback) {
        // The file is looked up on each call through the activity of this module's page, so
        // pagerId must already name a registered pager.
        SharedPreferences prefs = activity().getSharedPreferences("KRSharedPreferencesModule", Context.MODE_PRIVATE);
        switch (method) {
            case "getItem":
                return prefs.getString(params, "");
            case "setItem":
                try {
                    JSONObject item = new JSONObject(params);
                    // apply queues the write and returns at once; JSON lacking "key" or "value"
                    // throws and is rethrown below with the raw params.
                    prefs.edit().putString(item.getString("key"), item.getString("value")).apply();
                } catch (JSONException e) {
                    throw new IllegalArgumentException(params, e);
                }
                return null;
            default:
                throw new IllegalArgumentException("KRSharedPreferencesModule has no method " + method);
        }
    }
}
