/*
 * Lets pages subscribe to named events that native code broadcasts. addNotify stores the page's
 * callback in CallbackRegistry under a fresh key. It records a row of event name, id, pager id and
 * that key in a static list shared by every instance. post walks those rows on the main looper,
 * looks each callback up again by pager id and key, invokes those whose event matches, and lays
 * the receiving page out again.
 */
package modules;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import notifications.CallbackRegistry;
import pager.registry.CurrentPager;
import pager.registry.PagerRegistry;

/** "KRNotifyModule": pages subscribe to named events that native code posts. */
public final class NotifyModule extends Module {
    /** Subscriptions: {eventName, id, pagerId, callback key}. */
    private static final List<String[]> listeners = new ArrayList<>();
    public int idCounter;
    public final Map<String, String> callbackIds = new HashMap<>();

    /** Native side: hands the event's data to every page subscribed to it, on the main thread. */
    public static void post(String eventName, JSONObject data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A copy is iterated so callbacks that add or remove subscriptions during dispatch do
            // not disturb the loop.
            for (String[] listener : new ArrayList<>(listeners)) {
                Map<String, Function1> callbacks = CallbackRegistry.callbacks.get(listener[2]);
                // A row whose pager has no callbacks map, or whose key is missing from it, is
                // skipped.
                Function1 callback = callbacks == null ? null : callbacks.get(listener[3]);
                if (listener[0].equals(eventName) && callback != null) {
                    // The current pager is set before the callback so the code it runs acts on
                    // that page; syncLayout then applies whatever the callback changed.
                    CurrentPager.id = listener[2];
                    callback.invoke(data);
                    PagerRegistry.findPager(listener[2]).syncLayout();
                }
            }
        });
    }

    @Override
    protected Object onNativeCall(String method, String params, Function1 callback) {
        try {
            JSONObject call = new JSONObject(params);
            switch (method) {
                case "addNotify": {
                    // The key is also returned to the caller.
                    String key = CallbackRegistry.register(pagerId, callback);
                    listeners.add(new String[]{call.getString("eventName"), call.getString("id"), pagerId, key});
                    return key;
                }
                case "removeNotify":
                    // Every row matching event name, id and this module's pager is removed,
                    // duplicates included. The callback stays in CallbackRegistry, but post no
                    // longer reaches it because no row names its key.
                    listeners.removeIf(listener -> listener[0].equals(call.optString("eventName"))
                            && listener[1].equals(call.optString("id")) && listener[2].equals(pagerId));
                    return null;
                default:
                    throw new IllegalArgumentException("KRNotifyModule has no method " + method);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(params, e);
        }
    }
}
