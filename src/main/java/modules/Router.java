/*
 * Navigates between pages. openPage puts the page name and data into JSON under RenderActivity's
 * keys and calls onNativeCall, which starts a new RenderActivity carrying them as string extras.
 * closePage finishes the activity that hosts this module's page. The activity is found through the
 * pager registry by pagerId, so that id must name a registered pager before any call.
 */
package modules;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.basjoofan.foodie.RenderActivity;

import kotlin.jvm.functions.Function1;

/** "KRRouterModule": opens a page in a new host Activity, or closes this one. */
public final class Router extends Module {
    public void openPage(String pageName, JSONObject params) {
        try {
            // org.json drops a key put with a null value, so null params leave PAGE_DATA out, and
            // onNativeCall then sends "{}".
            JSONObject call = new JSONObject().put(RenderActivity.PAGE_NAME, pageName).put(RenderActivity.PAGE_DATA, params);
            callNative(this, false, "openPage", call.toString(), null, false, 24);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected Object onNativeCall(String method, String params, Function1 callback) {
        // The activity is looked up before the method is checked, so even an unknown method needs
        // a registered pager.
        Activity activity = activity();
        switch (method) {
            case "openPage":
                try {
                    JSONObject call = new JSONObject(params);
                    JSONObject pageData = call.optJSONObject(RenderActivity.PAGE_DATA);
                    // Page data travels as a JSON string extra, never as an object, and a missing
                    // page name throws before any activity starts.
                    activity.startActivity(new Intent(activity, RenderActivity.class)
                            .putExtra(RenderActivity.PAGE_NAME, call.getString(RenderActivity.PAGE_NAME))
                            .putExtra(RenderActivity.PAGE_DATA, pageData == null ? "{}" : pageData.toString()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(params, e);
                }
                return null;
            case "closePage":
                // Closes the hosting activity.
                activity.finish();
                return null;
            default:
                throw new IllegalArgumentException("KRRouterModule has no method " + method);
        }
    }
}
