/*
 * Provides remote configuration to the SDK and serves as the FoundationContext shared by its
 * helpers. onCreated builds the ApolloManager, the ApolloService, the handler threads and the
 * per-environment cache and storage maps, so it must run before any other method. init starts the
 * ApolloManager once with parameters gathered by buildInitParams, and getConfig posts a lazy init
 * to the main handler when none has started. Runtime caches and config stores are kept per env
 * value and created on first request under the object's lock.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.tools.Config;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SDKCompRefer(
        interfaceCls = SDKCloudControl.class
)
public class SDKCloudControlRefer extends StatelessComponent implements SDKCloudControl, FoundationContext {

    public static final String LOG_TAG = "apollo-GayaApollo";

    public static final String INIT_PARAM_PREFS = "apollo_init_param";

    public Context context;
    /**
     * Set only from the ApolloManager init callback, while started is set as soon as init begins;
     * destroy resets both.
     */
    public boolean initialized;
    public String env = ApolloEnv.ENVIRONMENT_PRODUCT;
    public boolean started = false;

    public ApolloManager requester;
    public HandlerThreads handlers;
    public Map<String, LockedStringMap> caches;
    public Map<String, ConfigStorage> stores;

    /**
     * The debug overrides are read in buildInitParams, so they only affect an init that starts
     * after they are set.
     */
    public String debugBundleId;
    public String debugBaseSdkVersion;
    public String debugGuid;
    public String deviceModel = "";
    public ApolloService service;

    public SDKCloudControlRefer(){
        AppLog.info(LOG_TAG, "GayaApollo constructor");
    }

    @Override public String getEnv() {
        return env;
    }

    @Override public Context getContext() {
        return context;
    }

    @Override public ApolloService getService() {
        return service;
    }

    @Override public BizContext getBizContext() {
        return mBizContext;
    }

    @Override public HandlerThreads getHandlerThreads() {
        return handlers;
    }

    @Override public ConfigStorage getConfigStorage() {
        synchronized (this){
            ConfigStorage store;
            final String key = env;
            // Keyed by env at call time: after setEnv("test") a new store is made for "test",
            // while the earlier environment's store stays in the map.
            if (null == (store = stores.get(key))){
                stores.put(key, store = new ConfigStorage(this, key));
            }
            return store;
        }
    }

    @Override
    public LockedStringMap getRuntimeConfig() {
        synchronized (this){
            LockedStringMap cache;
            final String key = env;
            // Follows the same per-environment pattern as getConfigStorage and uses the same lock
            // that releaseCaches holds.
            if (null == (cache = caches.get(key))){
                caches.put(key, cache = new LockedStringMap());
            }
            return cache;
        }
    }

    @Override public Config getConfig(final String businessKey, final String moduleKey, final String configKey) {
        // scheduleInit only posts work, so even the first call reaches the requester before init
        // has completed and only logs a warning.
        scheduleInit();
        if (!initialized) {
            AppLog.warn(LOG_TAG, "apollo is not initialized");
        }
        return requester.getConfig(businessKey, moduleKey, configKey);
    }

    @Override public void init(final Context context, final InitListener initListener) {
        if (!started){
            started = true;
            final InitParams params = buildInitParams();
            // The wrapper sets initialized before passing the status code and message on to the
            // caller's listener, which may be null.
            requester.init(params, new InitListener() {
                @Override public void onInitialized(final int i, final String s) {
                    initialized = true;
                    if (null != initListener) {
                        initListener.onInitialized(i, s);
                    }
                }
            });
        } else {
            // A second call after start is ignored, including its listener, which is never
            // invoked.
            AppLog.warn(LOG_TAG, "apollo is already started");
        }
    }

    @Override
    public void setDebugGuid(final String debugGuid) {
        this.debugGuid = debugGuid;
    }

    /**
     * Sets bundle id used in apollo request.
     */
    @Override
    public void setDebugBundleId(final String bundleId){
        this.debugBundleId = bundleId;
    }

    /**
     * Sets base sdk version used in apollo request.
     */
    @Override
    public void setDebugBaseSDKVersion(final String version) {
        this.debugBaseSdkVersion = version;
    }

    @Override public void onCreated(final SDKContext ctx) {
        super.onCreated(ctx);
        AppLog.info(LOG_TAG, "GayaApollo onCreated");
        // Later methods dereference these fields, so none of them may be called before onCreated.
        context = mContext;
        requester = new ApolloManager(this);
        service = new ApolloService(this);
        handlers = new HandlerThreads();
        caches = new HashMap<>();
        stores = new HashMap<>();
    }

    @Override public void setEnv(final String env) {
        this.env = env;
    }

    /**
     * Sets custom init params.
     */
    @Override
    public void setInitParam(final String param, final String value) {
        // Values are written to private SharedPreferences and read back by getInitParam when
        // buildInitParams runs, so they must be set before init.
        final SharedPreferences.Editor prefs = context.getSharedPreferences(INIT_PARAM_PREFS, Context.MODE_PRIVATE).edit();
        prefs.putString(param, value);
        prefs.apply();
    }

    public final String getInitParam(final String param) {
        final SharedPreferences prefs = context.getSharedPreferences(INIT_PARAM_PREFS, Context.MODE_PRIVATE);
        // An unset parameter yields an empty string, so its extendParam entry is sent empty rather
        // than left out.
        return prefs.getString(param, "");
    }

    @Override public void clearData() {
        // The uninitialized case only logs; the release still runs.
        if (!initialized) {
            AppLog.error(LOG_TAG, "apollo is not initialized");
        }
        requester.release();
    }

    @Override public void destroy() {
        // Before initialization nothing happens, so started stays true while an init is in flight;
        // otherwise runtime caches are emptied and both flags are reset so init can run again.
        if (!initialized) {
            return;
        }
        releaseCaches();
        started = false;
        initialized = false;
    }

    public final void scheduleInit() {
        if (!started){
            // The check is repeated inside the runnable because the main thread runs it later, by
            // which time init may have begun; the listener passed here only logs the result.
            handlers.getMainHandler().post(new Runnable() {
                @Override public void run() {
                    if (!started) {
                        AppLog.warn(LOG_TAG, "apollo is not start init. now start init");
                        init(context, new InitListener() {
                            @Override public void onInitialized(final int i, final String s) {
                                AppLog.warn(LOG_TAG, "try init onInitialized statusCode:" + i + " msg:" + s);
                            }
                        });
                    }
                }
            });
        }
    }

    public final InitParams buildInitParams(){
        InitParams initParams = new InitParams();
        final SDKInfo info = getBizContext().getComponent(SDKInfo.class);
        if (null != info) {
            // A debug guid set earlier overrides the SDKInfo SUID; with neither of them, guid is
            // left unset here.
            initParams.guid = info.getSdkSUID();
        }
        if (null != debugGuid) {
            AppLog.warn(LOG_TAG, "user debug guid:" + debugGuid);
            initParams.guid = debugGuid;
        }
        initParams.platform = "Android";
        final HashMap<String, String> map = new HashMap<>();
        // map_sdk_version,nav_sdk_version,base_sdk_version,map_sdk_apikey,nav_sdk_apikey,bundle_id,nav_device_id
        map.put("map_sdk_version", getInitParam("INIT_PARAM_MAP_SDK_VERSION"));
        map.put("nav_sdk_version", getInitParam("INIT_PARAM_NAV_SDK_VERSION"));
        // These defaults are replaced below when debugBundleId or debugBaseSdkVersion is set.
        map.put("base_sdk_version", "0.9.0");
        map.put("map_sdk_apikey", getInitParam("INIT_PARAM_MAP_SDK_KEY"));
        map.put("nav_sdk_apikey", getInitParam("INIT_PARAM_NAV_SDK_KEY"));
        map.put("nav_device_id", getInitParam("INIT_PARAM_NAV_DEVICE_ID"));
        map.put("bundle_id", context.getPackageName());
        // Build.MODEL is copied into deviceModel once and reused on later builds.
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = Build.MODEL;
        }
        map.put("device_model", deviceModel);

        if (null != debugBundleId) {
            map.put("bundle_id", debugBundleId);
        }
        if (null != debugBaseSdkVersion) {
            map.put("base_sdk_version", debugBaseSdkVersion);
        }
        initParams.extendParam = map;
        initParams.environment = env;
        return initParams;
    }

    public final synchronized void releaseCaches() {
        // Each map is emptied but kept, so LockedStringMap instances already handed out by
        // getRuntimeConfig stay valid and their entries stay in caches.
        final Map<String, LockedStringMap> cache = caches;
        final Set<Map.Entry<String, LockedStringMap>> entries = cache.entrySet();
        final Iterator<Map.Entry<String, LockedStringMap>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, LockedStringMap> entry = iterator.next();
            final LockedStringMap value = entry.getValue();
            if (null != value) {
                value.clear();
            }
        }
    }

    public final synchronized void releaseStores() {
        // Follows the same pattern for ConfigStorage: clear is called on each store and the map
        // keeps its entries.
        final Map<String, ConfigStorage> store = stores;
        final Set<Map.Entry<String, ConfigStorage>> entries = store.entrySet();
        final Iterator<Map.Entry<String, ConfigStorage>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, ConfigStorage> entry = iterator.next();
            final ConfigStorage value = entry.getValue();
            if (null != value) {
                value.clear();
            }
        }
    }

}
