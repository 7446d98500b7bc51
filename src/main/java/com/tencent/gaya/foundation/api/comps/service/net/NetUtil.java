/*
 * Classifies the device's active network connection as an AndroidSystem.NetworkType.
 */
package com.tencent.gaya.foundation.api.comps.service.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;

public final class NetUtil {

    /**
     * 当前活动网络的类型
     */
    public static AndroidSystem.NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled the same way as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, and a network that exists but is not connected, both map to NET_NONE.
        if (info == null || !info.isConnected()) {
            return AndroidSystem.NetworkType.NET_NONE;
        }
        // Only Wi-Fi and mobile are told apart. Any other connection type, such as Ethernet or
        // Bluetooth, is reported as NET_UNKNOWN.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return AndroidSystem.NetworkType.NET_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return AndroidSystem.NetworkType.NET_MOBILE;
            default:
                return AndroidSystem.NetworkType.NET_UNKNOWN;
        }
    }
}
