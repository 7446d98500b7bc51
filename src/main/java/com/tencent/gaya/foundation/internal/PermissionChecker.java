package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.Streams;

/** Fetches the device id from the vendor id SDK. */
public class PermissionChecker {

    /** The vendor SDK's answer: the id goes to the callback when the device supports it, else null. */
    public void onVendorResult(Streams.Callback<String> callback, boolean supported, String id, String otherId) {
        callback.callback(supported ? id : null);
    }
}
