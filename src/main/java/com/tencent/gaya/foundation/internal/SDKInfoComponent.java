/*
 * Implements SDKInfo mostly by delegating app, device and SDK facts to a DuidManager created in
 * onCreated, which must run before any getter. The user-facing identity values come from the SDK
 * context options, with DuidManager values as fallbacks. DUID and SUID values are MD5-hashed
 * before they reach callers. The location region is kept current by a listener that the SDK
 * receives through getLocationRegionChangedListener.
 */
package com.tencent.gaya.foundation.internal;

import app.callbacks.CallbackDispatcher;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.MD5Tool;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.lang.ref.WeakReference;

/**
 * SDKInfo 的实现组件
 */
@SDKCompRefer(interfaceCls = SDKInfo.class,
        optionsClasses = SdkInfoOptions.class)
public class SDKInfoComponent extends StatelessComponent implements SDKInfo {

    /**
     * Logs the change and stores the new region. getLocationRegion returns null until the first
     * change arrives.
     */
    public final LocationRegion.LocationRegionChangedListener locationRegionListener =
            new LocationRegion.LocationRegionChangedListener() {
                @Override
                public void onLocationRegionChanged(LocationRegion pre, LocationRegion now) {
                    mSDKContext.getComponent(SDKLog.class)
                            .i(LogTags.LOCATOR, "onLocationRegionChanged prev:"
                                    + pre + " current:" + now);
                    locationRegion = now;
                }
            };

    public DuidManager duidHelper;

    public LocationRegion locationRegion;

    @Override
    public void onCreated(SDKContext ctx) {
        super.onCreated(ctx);
        duidHelper = new DuidManager(ctx);
    }

    @Override
    public String getAppName() {
        return duidHelper.getAppLabel();
    }

    @Override
    public String getAppPackage() {
        return duidHelper.getPackageName();
    }

    @Override
    public String getAppVersion() {
        return duidHelper.getAppVersion();
    }

    @Override
    public float getDeviceDensity() {
        return duidHelper.getDensity();
    }

    @Override
    public String getDeviceModel() {
        return duidHelper.getDeviceModel();
    }

    @Override
    public String getDeviceResolution() {
        return duidHelper.getScreenSize();
    }

    @Override
    public Bundle getExtra() {
        // Reads the Bundle kept under the same EXTRA_DATA attribute that SdkInfoOptions.extraData
        // writes.
        return mSDKContext.getOptions()
                .getValue(Options.Attribute.EXTRA_DATA, Bundle.class);
    }

    @Override
    public LocationRegion getLocationRegion() {
        return locationRegion;
    }

    @Override
    public LocationRegion.LocationRegionChangedListener getLocationRegionChangedListener() {
        return locationRegionListener;
    }

    @Override
    public String getPlatform() {
        // A configured PLATFORM option wins. Otherwise DuidManager's platform string is used.
        return mSDKContext.getOptions()
                .getStringValue(Options.Attribute.PLATFORM,
                        duidHelper.getPlatform());
    }

    @Override
    public String getSdkApiKey() {
        return duidHelper.getApiKey();
    }

    @Override
    public String getSdkBuildType() {
        return duidHelper.getBuildType();
    }

    @Override
    public String getSdkDUID() {
        return this.getSdkDUID(false);
    }

    @Override
    public String getSdkDUID(boolean legacyForDebug) {
        // The raw DUID, chosen according to legacyForDebug, is hashed, so callers never see the
        // unhashed value.
        return MD5Tool.md5(duidHelper.getDuid(legacyForDebug));
    }

    @Override
    public String getSdkFlavor() {
        return duidHelper.getFlavor();
    }

    @Override
    public String getSdkRepoVersion() {
        // Returns an empty string when no repo version was set.
        return this.mSDKContext.getOptions()
                .getStringValue(Options.Attribute.REPO, "");
    }

    @Override
    public String getSdkSUID() {
        return MD5Tool.md5(duidHelper.getSuid());
    }

    @Override
    public String getSdkVersion() {
        // Returns the same version name as getSdkVersionName.
        return duidHelper.getVersionName();
    }

    @Override
    public String getSdkVersionCode() {
        return duidHelper.getVersionCode();
    }

    @Override
    public String getSdkVersionName() {
        return duidHelper.getVersionName();
    }

    @Override
    public int getSystemGLEsVersion() {
        return duidHelper.getGlVersion();
    }

    @Override
    public AndroidSystem.NetworkType getSystemNetType() {
        return duidHelper.getNetworkType();
    }

    @Override
    public String getSystemUserAgent() {
        // Returns DuidManager's platform string directly, ignoring any PLATFORM option that
        // getPlatform honours.
        return duidHelper.getPlatform();
    }

    @Override
    public int getSystemVersion() {
        return duidHelper.getOsApiLevel();
    }

    @Override
    public String getUserApiKey() {
        return mSDKContext.getOptions()
                .getStringValue(Options.Attribute.API_KEY,
                        duidHelper.getApiKey());
    }

    @Override
    public String getUserApiKey2() {
        // Unlike API_KEY, this has no fallback value.
        return mSDKContext.getOptions()
                .getStringValue(Options.Attribute.API_KEY2);
    }

    @Override
    public String getUserAppID() {
        return mSDKContext.getOptions()
                .getStringValue(Options.Attribute.APP_ID,
                        duidHelper.getPackageName());
    }

    @Override
    public String getUserAppID2() {
        return mSDKContext.getOptions()
                .getStringValue(Options.Attribute.APP_ID2);
    }

    @Override
    public String getUserID() {
        // Falls back to the raw SUID, unlike getSdkSUID, which hashes it.
        return mSDKContext.getOptions()
                .getStringValue(Options.Attribute.USE_ID,
                        duidHelper.getSuid());
    }

    @Override
    public int[] getWindowDisplaySize() {
        return duidHelper.getDisplaySize();
    }

    @Override
    public int getWindowHeight() {
        return duidHelper.getScreenHeight();
    }

    @Override
    public int getWindowPixels() {
        return duidHelper.getScreenArea();
    }

    @Override
    public int getWindowWidth() {
        return duidHelper.getScreenWidth();
    }

    @Override
    public boolean isPrivacyProtection() {
        return duidHelper.isPrivacyAllowed();
    }

    @Override
    public boolean isSupportDUID() {
        return duidHelper.isDuidSupported();
    }

    @Override
    public void setDuidCallback(Streams.Callback<String> cb) {
        if (cb != null) {
            // The callback is held only weakly, so the caller must keep its own reference or it
            // may be collected before delivery. getDuid(false) is then called once the callback is
            // registered, and its return value is discarded.
            WeakReference<Streams.Callback<String>> wcb = new WeakReference<>(cb);
            duidHelper.setDuidCallback(new CallbackDispatcher(0, wcb));
            duidHelper.getDuid(false);
        }
    }

    /**
     * Does nothing if the callback has been collected. Otherwise it hashes the result, so
     * callbacks get the same form as getSdkDUID.
     */
    public static void invokeDuidCallback(WeakReference weakReference, String result) {
        final Streams.Callback<String> cb = (Streams.Callback<String>) weakReference.get();
        if (cb != null) {
            cb.callback(MD5Tool.md5(result));
        }
    }

}
