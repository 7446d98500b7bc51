package app.render;

import android.content.Context;

import org.json.JSONObject;

import modules.NotifyModule;

public final class RenderUtils {
    private RenderUtils() {
    }

    // a native event for the pages that listen to it through KRNotifyModule
    public static void postNotifyEvent(Context context, String event, JSONObject data) {
        NotifyModule.post(event, data);
    }
}
