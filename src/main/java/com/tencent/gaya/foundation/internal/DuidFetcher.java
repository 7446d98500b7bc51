package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.provider.Settings;

import app.callbacks.ForwardingCallback;

import com.tencent.gaya.framework.tools.Streams;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Fetches the device id from the vendor id SDK. */
public class DuidFetcher {

    /** Whether the device gave an id on the last fetch. */
    public volatile boolean supported;

    /**
     * Asks for the device id; the device's own id answers as the vendor would, and an absent one
     * counts as not supported.
     */
    public void fetchDuid(Context context, Streams.Callback<String> callback) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        onVendorResult(callback, id != null && !id.isEmpty(), id, null);
    }

    /**
     * Waits up to timeoutSeconds for the id and returns it; an id that comes later goes to
     * the callback instead.
     */
    public String fetchDuid(Context context, int timeoutSeconds, Streams.Callback<String> later) {
        AtomicReference<String> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        fetchDuid(context, new ForwardingCallback(result, latch, later, 0));
        try {
            latch.await(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result.get();
    }

    public static void onSyncResult(AtomicReference<String> result, CountDownLatch latch, Streams.Callback<String> later, String id) {
        if (latch.getCount() > 0) {
            result.set(id);
            latch.countDown();
        } else if (later != null) {
            later.callback(id);
        }
    }

    /** The vendor SDK's answer: the id goes to the callback when the device supports it, else null. */
    public void onVendorResult(Streams.Callback<String> callback, boolean supported, String id, String otherId) {
        this.supported = supported;
        callback.callback(supported ? id : null);
    }

    public boolean isSupported() {
        return supported;
    }
}
