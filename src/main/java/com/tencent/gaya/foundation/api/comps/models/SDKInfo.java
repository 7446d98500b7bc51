/*
 * Component contract for app, device, SDK build, user identity, location region and window
 * information, together with an Options builder that supplies the identity, build, platform, repo
 * and extra values. Each Options attribute is a KV map key whose name joins the enum's class name,
 * a hash sign and the constant name, so constants with the same name in different Attribute enums
 * still get different keys.
 */
package com.tencent.gaya.foundation.api.comps.models;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.foundation.api.comps.models.info.InfoSDK;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

/**
 * SDK与设备信息组件
 */
public interface SDKInfo extends Component, InfoSDK {

    String getAppName();

    String getAppPackage();

    String getAppVersion();

    float getDeviceDensity();

    String getDeviceModel();

    String getDeviceResolution();

    Bundle getExtra();

    LocationRegion getLocationRegion();

    LocationRegion.LocationRegionChangedListener getLocationRegionChangedListener();

    String getPlatform();

    String getSdkBuildType();

    String getSdkDUID();

    String getSdkDUID(boolean legacyForDebug);

    String getSdkFlavor();

    String getSdkRepoVersion();

    String getSdkSUID();

    String getSdkVersion();

    String getSdkVersionCode();

    String getSdkVersionName();

    int getSystemGLEsVersion();

    AndroidSystem.NetworkType getSystemNetType();

    String getSystemUserAgent();

    int getSystemVersion();

    String getUserApiKey();

    String getUserApiKey2();

    String getUserAppID();

    String getUserAppID2();

    String getUserID();

    int[] getWindowDisplaySize();

    int getWindowHeight();

    int getWindowPixels();

    int getWindowWidth();

    boolean isPrivacyProtection();

    boolean isSupportDUID();

    void setDuidCallback(Streams.Callback<String> callback);

    interface Options extends IKVOptions {

        Options extraData(Bundle extra);

        /**
         * Sets both API keys, both app ids and the user id in one chainable call.
         */
        Options identify(String apiKey, String apiKey2, String appId, String appId2, String userId);

        /**
         * Takes the version, the build number, the build type and the flavor together and returns
         * the options for chaining.
         */
        Options buildInfo(String version, int buildNo, String buildType, String flavor);

        Options platform(String platform);

        Options repoVersion(String repo);

        /**
         * The keys under which Options values are stored; keyName() gives the name that each key
         * is stored by.
         */
        enum Attribute implements KVMap.KVAttributes {
            EXTRA_DATA,
            API_KEY,
            API_KEY2,
            APP_ID,
            APP_ID2,
            USE_ID,
            VERSION_NAME,
            VERSION_CODE,
            BUILD_TYPE,
            FLAVOR,
            PLATFORM,
            REPO;

            @Override
            public String keyName() {
                // For API_KEY this yields the binary name ending in SDKInfo$Options$Attribute,
                // then #API_KEY, because Class.getName joins nested classes with a dollar sign.
                return Attribute.class.getName() + "#" + name();
            }
        }
    }
}
