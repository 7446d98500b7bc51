/*
 * Hands page calls to the native side through callNative and handles them by method name in
 * onNativeCall. call sends its JSON params as a string, while callPhone and toast send their
 * argument as the plain string. onNativeCall parses JSON only for openUrl, navigate and
 * copyToPasteboard, and uses the string as it is for the other two. Every case returns null, and
 * an unknown method throws.
 */
package pager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import modules.Module;

/** "BridgeModule", the app's own module: open a URL, copy to the clipboard, toast, dial, navigate with a map app. */
public final class BridgeModule extends Module {
    /**
     * The JSON object is turned into a string here, and onNativeCall parses it back for the cases
     * that need a key.
     */
    public void call(String method, JSONObject params) {
        callNative(this, false, method, params.toString(), null, false, 24);
    }

    /**
     * The number goes out as the raw params string, not as JSON, which is why the callPhone case
     * does not parse it.
     */
    public void callPhone(String number) {
        callNative(this, false, "callPhone", number, null, false, 24);
    }

    public void toast(String text) {
        callNative(this, false, "toast", text, null, false, 24);
    }

    @Override
    protected Object onNativeCall(String method, String params, Function1 callback) {
        Activity activity = activity();
        try {
            switch (method) {
                case "openUrl":
                case "navigate":
                    // Both names do the same thing: they read "url" from the JSON and start an
                    // ACTION_VIEW intent with it. If the key is missing, a JSONException is thrown
                    // and rethrown below.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new JSONObject(params).getString("url"))));
                    return null;
                case "copyToPasteboard":
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("", new JSONObject(params).getString("content")));
                    return null;
                case "callPhone":
                    // The raw string is prefixed with "tel:", so "123" becomes tel:123.
                    // ACTION_DIAL opens the dialer with the number and does not place the call.
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + params)));
                    return null;
                case "toast":
                    Toast.makeText(activity, params, Toast.LENGTH_SHORT).show();
                    return null;
                default:
                    throw new IllegalArgumentException("BridgeModule has no method " + method);
            }
        } catch (JSONException e) {
            // A params string that is not JSON, or lacks the needed key, surfaces as
            // IllegalArgumentException with that string as its message.
            throw new IllegalArgumentException(params, e);
        }
    }
}
