/*
 * Stand-in for the map SDK's initializer: the host's privacy consent and the SDK start, without
 * which a MapView gives no map. Starting also starts the SDK foundation for the map business and
 * hands its logger to the map's log facade, as the map SDK does.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.mapsdk.internal.LogFacade;

public final class TencentMapInitializer {
    static boolean agreed;
    static boolean started;

    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void start(Context context) {
        started = agreed;
        if (started) {
            OpenSDK.initBiz(context, SDKOptions.BizOptionsBuilder.create(OpenSDK.BIZ_ID_MAP_VECTOR));
            LogFacade.logger = OpenSDK.withBiz(OpenSDK.BIZ_ID_MAP_VECTOR).component(SDKLog.class);
        }
    }
}
