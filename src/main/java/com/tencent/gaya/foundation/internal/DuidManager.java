/*
 * Collects identity, device and app values for one SDK business context and caches each one after
 * its first successful read. Most getters try a cached field, then a value from the business
 * options, then manifest metadata read through SDKFunc. Privacy-gated getters check
 * isPrivacyAllowed first and return 0, empty or unknown without touching their caches. The suid
 * and duid identifiers persist in the "tmosdk_infos" prefs file, with a one-time move from an
 * older prefs file. The duid is static, so it is shared by every instance, and a missing duid is
 * fetched through DuidFetcher, with duidCallback told of the result.
 */
package com.tencent.gaya.foundation.internal;

import app.callbacks.CallbackDispatcher;
import app.callbacks.FileStreamCallback;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.foundation.api.comps.service.net.NetUtil;
import com.tencent.gaya.foundation.api.comps.tools.SDKAndroidTools;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

import java.net.URLEncoder;

public final class DuidManager {
    /**
     * The getGlVersion doc says the high and low 16 bits are the major and minor version, so
     * 0x10001 splits into 1 and 1.
     */
    public static final int DEFAULT_GL_VERSION = 0x10001;
    public static final String PLATFORM = "androidsdk";
    /**
     * Metadata key names. For a non-zero bizId the version, flavor and build-type keys get a
     * suffix, so bizId 5 reads "TMOSDK_Version_Name_5".
     */
    public static final String META_API_KEY = "TencentMapSDK";
    public static final String META_VERSION_NAME = "TMOSDK_Version_Name";
    public static final String META_VERSION_CODE = "TMOSDK_Version_Code";
    public static final String META_FLAVOR = "TMOSDK_Flavor";
    public static final String META_BUILD_TYPE = "TMOSDK_Build_Type";
    /**
     * Prefs file and keys where suid and duid are stored after migration or generation.
     */
    public static final String PREF_FILE_NAME = "tmosdk_infos";
    public static final String KEY_SUID = "key_suid";
    public static final String KEY_DUID = "key_duid";


    public final int bizId;
    public final BizOptions options;
    public final SDKContext sdkContext;
    public final Context context;

    public String suid;
    /**
     * Static, so once any instance fills it, every other instance's getDuid returns it without
     * reading prefs.
     */
    public static String duid;
    public String version;
    public String packageName;
    public String appLabel;
    /**
     * Static and filled once, so every instance gets the first size read, including an empty
     * string if that read failed.
     */
    public static String screenSize;
    /**
     * -1 means not read yet. Because the field is static, the first density read serves every
     * instance.
     */
    public static float density = -1.0F;
    /**
     * Static value returned by getDefaultValue when privacy is allowed; nothing in this class
     * assigns it.
     */
    public static String defaultValue = "";
    /**
     * 设备屏幕宽度
     */
    public int screenWidth = -1;
    /**
     * 设备屏幕高度
     */
    public int screenHeight = -1;
    /**
     * 版本名，取自接口设置的值，或者 META_VERSION_NAME
     */
    public String versionName = null;
    /**
     * 版本号，取自接口设置的值，或者 META_VERSION_CODE
     */
    public String versionCode = null;
    /**
     * 构建类型，取自接口设置的值，或者 META_BUILD_TYPE
     */
    public String buildType = null;
    /**
     * Flavor，取自接口设置的值，或者 META_FLAVOR
     */
    public String flavor = null;


    /**
     * GL 版本号
     */
    public int glVersion = -1;
    /**
     * Holds [width, height] from the default display, filled on first call to getDisplaySize.
     */
    public int[] displaySize;
    public String apiKey;

    /**
     * Does the actual duid fetch, either returning a value directly or delivering it later through
     * a callback.
     */
    public final DuidFetcher duidFetcher = new DuidFetcher();
    /**
     * Receives duid results from getDuid and storeDuid, possibly null or empty, so it must be set
     * before the call it should hear about.
     */
    public Streams.Callback<String> duidCallback;


    /**
     * Only copies bizId, the Android Context and the options out of the SDKContext; no value is
     * read until a getter asks for it.
     */
    public DuidManager(SDKContext context) {
        this.sdkContext = context;
        this.bizId = context.getBizId();
        this.context = context.getContext();
        this.options = context.getOptions();
    }

    /**
     * Result handler for the async duid fetch. It persists and caches only a non-empty result, but
     * always notifies duidCallback, even with an empty one.
     */
    public void storeDuid(FileSharePrefer sharePrefer, String duid) {
        if (!TextUtils.isEmpty(duid)) {
            sharePrefer.saveShareValue(KEY_DUID, duid);
            this.duid = duid;
        }
        if (duidCallback != null) {
            duidCallback.callback(duid);
        }
    }

    /**
     * Same persistence as storeDuid but without the callback. The sync fetch path uses it for
     * results that arrive later.
     */
    public static void saveDuid(FileSharePrefer sharePrefer, String duid) {
        if (!TextUtils.isEmpty(duid)) {
            sharePrefer.saveShareValue(KEY_DUID, duid);
            DuidManager.duid = duid;
        }
    }

    /**
     * A non-empty option value wins whenever it differs from the cached key, and it is never
     * cached, so it is read again on every call. Example: option "A" with a null cache returns "A"
     * without reading metadata. Metadata is read only when the option is empty, and a null result
     * is read again next time.
     */
    public final String getApiKey() {
        String bizApiKey = options.getStringValue(SDKOptions.GlobalOptions.Attribute.API_KEY);
        if (!TextUtils.isEmpty(bizApiKey) && !bizApiKey.equals(apiKey)) {
            return bizApiKey;
        }
        if (apiKey == null) {
            // 读取XML
            apiKey = this.sdkContext.getComponent(SDKFunc.class).readMetaData(META_API_KEY);
        }
        return apiKey;
    }

    /**
     * Only a non-empty result is cached, so an empty option plus missing metadata repeats the
     * lookup on every call.
     */
    public final String getVersionName() {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        versionName = options.getStringValue(SDKInfo.Options.Attribute.VERSION_NAME);
        if (TextUtils.isEmpty(versionName)) {
            // The minimum-version warning runs only on the metadata path and defaults to "1.0.0"
            // when the option is absent.
            String minSdkVer = options.getStringValue(BizOptions.Attribute.MIN_SDK_VERSION, "1.0.0");
            versionName = this.sdkContext.getComponent(SDKFunc.class).readMetaData(
                    bizId == 0 ? META_VERSION_NAME : (META_VERSION_NAME + "_" + bizId));

            // 版本不足最低兼容版，打印日志
            if (SDKAndroidTools.ApiLevelUtil.compareLowThanTarget(versionName, minSdkVer, 3)) {
                Log.w("SDK.FDA.INFO", "当前版本[" + versionName + "]低于最低版本[" + minSdkVer + "]的限制，请及时更新版本");
            }
        }
        return versionName;
    }

    public final String getVersionCode() {
        if (!TextUtils.isEmpty(versionCode)) {
            return versionCode;
        }
        // -1 is the "unset" default. It turns into an empty string so that the metadata fallback
        // runs; an option value of 42 becomes "42".
        int bizVersionCode = options.getValue(
                SDKInfo.Options.Attribute.VERSION_CODE,
                int.class,
                -1
        );
        versionCode = (bizVersionCode == -1 ? "" : String.valueOf(bizVersionCode));
        if (TextUtils.isEmpty(versionCode)) {
            versionCode = this.sdkContext.getComponent(SDKFunc.class).readMetaData(
                    bizId == 0 ? META_VERSION_CODE : (META_VERSION_CODE + "_" + bizId));
        }
        return versionCode;
    }

    /**
     * Same option-then-metadata order as getVersionName, without the minimum-version check.
     */
    public final String getBuildType() {
        if (!TextUtils.isEmpty(buildType)) {
            return buildType;
        }

        buildType = this.options.getStringValue(SDKInfo.Options.Attribute.BUILD_TYPE);
        if (TextUtils.isEmpty(buildType)) {
            buildType = this.sdkContext.getComponent(SDKFunc.class).readMetaData(
                    bizId == 0 ? META_BUILD_TYPE : (META_BUILD_TYPE + "_" + bizId));
        }
        return buildType;
    }

    /**
     * Same lookup order as getBuildType, using the flavor option and the META_FLAVOR key.
     */
    public final String getFlavor() {
        if (!TextUtils.isEmpty(flavor)) {
            return flavor;
        }

        flavor = this.options.getStringValue(SDKInfo.Options.Attribute.FLAVOR);
        if (TextUtils.isEmpty(flavor)) {
            flavor = this.sdkContext.getComponent(SDKFunc.class).readMetaData(
                    bizId == 0 ? META_FLAVOR : (META_FLAVOR + "_" + bizId));
        }
        return flavor;
    }

    public final String getPlatform() {
        return PLATFORM;
    }

    public final String getDeviceModel() {
        return Build.MODEL;
    }

    public final int getOsApiLevel() {
        // Reports 0 instead of the real API level while privacy consent is off.
        if (!isPrivacyAllowed()) {return 0;}
        return Build.VERSION.SDK_INT;
    }

    /**
     * Not privacy-gated. It reads the default display once and keeps the array, so later size
     * changes are not seen.
     */
    public int[] getDisplaySize() {
        if (displaySize == null) {
            WindowManager manager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            int[] size = new int[2];
            Point p = new Point();
            manager.getDefaultDisplay().getSize(p);
            size[0] = p.x;
            size[1] = p.y;
            displaySize = size;
        }
        return displaySize;
    }

    public final int getScreenArea() {
        // Width times height from the display metrics, for example 1080 * 2340 = 2527200.
        return getScreenWidth() * getScreenHeight();
    }

    /**
     * 屏幕像素密度
     */
    public float getDensity() {
        // Returns 0.0f without caching, so the real density is read once consent is given.
        if (!isPrivacyAllowed()) {return 0.0f;}
        if (density == -1) {
            density = this.context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    /**
     * 以屏幕像素点为基准的宽度
     */
    public int getScreenWidth() {
        // -1 marks "not read"; the first value from the display metrics is kept for the life of
        // this instance.
        if (screenWidth == -1) {
            screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    /**
     * 以屏幕像素点为基准的高度
     */
    public int getScreenHeight() {
        // Same lazy read as getScreenWidth, for the pixel height.
        if (screenHeight == -1) {
            screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    /**
     * 返回GL版本号，可将其二进制拆分为高低16位分别对应GL的大小版本号
     */
    public int getGlVersion() {
        // The -1 sentinel means the ActivityManager query runs only once per instance.
        if (glVersion == -1) {
            // 获取GL版本号
            ActivityManager ac = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo configurationInfo = ac.getDeviceConfigurationInfo();
            // 尝试探测GL版本号，获取不到时会赋予 DEFAULT_GL_VERSION 的值。保证返回的 glVersion 永远都是有效值。
            glVersion = configurationInfo == null ? DEFAULT_GL_VERSION : configurationInfo.reqGlEsVersion;
        }
        return glVersion;
    }

    public final String getDefaultValue() {
        // Gated like the other device values; returns "" without consent.
        if (!isPrivacyAllowed()) return "";
        return defaultValue;
    }

    public final String getScreenSize() {
        if (!isPrivacyAllowed()) return "";
        // Formats as "width*height", for example "1080*2340". A failure stores "" in the static
        // field, so the read is never retried.
        if (screenSize == null) {
            String size;
            try {
                DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
                size = metrics.widthPixels + "*" + metrics.heightPixels;
            } catch (Exception e) {
                size = "";
            }
            screenSize = size;
        }

        return screenSize;
    }

    public final String getPackageName() {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * 应用版本，格式为 versionName.versionCode
     */
    public final String getAppVersion() {
        // Joins the package's versionName and versionCode, for example "2.1" and 30 become
        // "2.1.30". A lookup failure caches "".
        if (version == null) {
            String appVersion;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = packageInfo.versionName + "." + packageInfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
                appVersion = "";
            }
            version = appVersion;
        }
        return version;
    }

    /**
     * Uses the app's label, or a fixed fallback text if its info can't be found, then URL-encodes
     * it in UTF-8, so "My App" becomes "My+App". If encoding throws, "" is cached.
     */
    public String getAppLabel() {
        if (appLabel == null) {
            PackageManager pm = context.getPackageManager();
            PackageItemInfo applicationInfo = null;
            try {
                applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            CharSequence label = applicationInfo != null ? applicationInfo.loadLabel(pm) : "can't find app name";
            String encodedName = "";
            try {
                encodedName = URLEncoder.encode(label.toString(), "utf-8");
            } catch (Exception ignored) {}

            appLabel = encodedName;

        }
        return appLabel;
    }

    public String getSuid() {
        if (!isPrivacyAllowed()) return "";
        // Order matters. A value in the older "txlbs_suid" file wins, is copied into the current
        // file and the older file is deleted, so the move happens once. Otherwise the stored
        // key_suid is used, or a fresh uuid is made and persisted.
        if (suid == null) {
            final SDKFileFinder finder = this.sdkContext.getComponent(SDKFileFinder.class);
            final FileSharePrefer oldSuidPref = finder.getFileSharePrefer("txlbs_suid");
            final FileSharePrefer sdkInfoPref = finder.getFileSharePrefer(PREF_FILE_NAME);

            final String oldSuid = oldSuidPref.getShareValue("txlbs_key_suid");
            if (!TextUtils.isEmpty(oldSuid)) {
                suid = oldSuid;
                sdkInfoPref.saveShareValue(KEY_SUID, oldSuid);
                oldSuidPref.deleteShare(context);
                return suid;
            }

            final String curSuid = sdkInfoPref.getShareValue(KEY_SUID);
            if (TextUtils.isEmpty(curSuid)) {
                final String newSuid = this.sdkContext.getComponent(SDKFunc.class).uuid();
                sdkInfoPref.saveShareValue(KEY_SUID, newSuid);
                suid = newSuid;
            } else {
                suid = curSuid;
            }
        }
        return suid;
    }


    public String getDuid(boolean sync) {
        // Fetches with a timeout of 2 seconds.
        return getDuid(sync, 2);
    }

    public String getDuid(boolean sync, int timeoutSeconds) {
        if (!isPrivacyAllowed()) return "";
        // Same move-then-read order as getSuid. The move path returns without calling
        // duidCallback, while the stored-value path does call it.
        if (duid == null) {
            final SDKFileFinder finder = this.sdkContext.getComponent(SDKFileFinder.class);
            final FileSharePrefer oldDuidPref = finder.getFileSharePrefer("txlbs_duid");
            final FileSharePrefer sdkInfoPref = finder.getFileSharePrefer(PREF_FILE_NAME);

            final String oldDuid = oldDuidPref.getShareValue("txlbs_key_duid");
            if (!TextUtils.isEmpty(oldDuid)) {
                duid = oldDuid;
                sdkInfoPref.saveShareValue(KEY_DUID, oldDuid);
                oldDuidPref.deleteShare(context);
                return duid;
            }

            final String curDuid = sdkInfoPref.getShareValue(KEY_DUID);
            if (TextUtils.isEmpty(curDuid)) {
                // In sync mode a value returned right away is stored and passed to the callback
                // here. Later results from the same fetch go through saveDuid, which does not call
                // the callback.
                if (sync) {
                    String duid = duidFetcher.fetchDuid(context, timeoutSeconds,
                            new CallbackDispatcher(1, sdkInfoPref));
                    if (!TextUtils.isEmpty(duid)) {
                        sdkInfoPref.saveShareValue(KEY_DUID, duid);
                        this.duid = duid;
                    }
                    if (duidCallback != null) {
                        duidCallback.callback(duid);
                    }
                } else {
                    // In async mode nothing is stored yet, so this call returns null unless
                    // another instance has already set the static duid.
                    duidFetcher.fetchDuid(context, new FileStreamCallback(2, this, sdkInfoPref));
                }
            } else {
                duid = curDuid;
                if (duidCallback != null) {
                    duidCallback.callback(curDuid);
                }
            }
        }
        return duid;
    }


    /**
     * Reads the option on every call with no caching, so a change in consent takes effect on the
     * next gated getter call.
     */
    public boolean isPrivacyAllowed() {
        return this.options.getBoolValue(SDKOptions.GlobalOptions.Attribute.PRIVACY_POLICY);
    }

    public boolean isDuidSupported() {
        return duidFetcher.isSupported();
    }

    public final AndroidSystem.NetworkType getNetworkType() {
        // Without consent, reports an unknown network type instead of querying the system.
        if (!isPrivacyAllowed()) {
            return AndroidSystem.NetworkType.NET_UNKNOWN;
        }
        return NetUtil.getNetworkType(context);
    }

    public void setDuidCallback(Streams.Callback<String> duidCallback) {
        this.duidCallback = duidCallback;
    }
}
