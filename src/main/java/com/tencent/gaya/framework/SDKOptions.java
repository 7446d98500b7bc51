/*
 * Process-wide option store for the SDK. A static key-value map holds global options that are
 * merged into a business's options whenever they are read. The singleton keeps per-business
 * options by id, the current GlobalOptions, and the list of attached Application instances, whose
 * selected entry supplies the app context. BizOptionsBuilder and GlobalOptions collect key-value
 * data fluently. OpenSDK feeds them in through addBizOptionsReturn, shareOptions and attach, and
 * reads them back through getBizOptions and getAppContext.
 */
package com.tencent.gaya.framework;

import android.app.Application;
import android.content.Context;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.foundation.api.comps.service.net.NetConfig;
import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.foundation.api.comps.tools.cache.Cache;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.foundation.api.comps.tools.funcs.CryptFunc;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK选项
 */
public final class SDKOptions {
    ///////////////////////////////////////////////////////////////////////////
    //                                常量
    ///////////////////////////////////////////////////////////////////////////

    /**
     * SDK运行工作模式
     */
    public enum SDKMode {
        /**
         * 线上版本模式
         */
        MODE_RELEASE,
        /**
         * 开发阶段开发同学使用的模式
         */
        MODE_DEBUG,
        /**
         * 集成阶段地图用户使用的模式
         */
        MODE_TRACE,
        /**
         * 测试同学使用的模式
         */
        MODE_TEST
    }

    ///////////////////////////////////////////////////////////////////////////
    //                                数据
    ///////////////////////////////////////////////////////////////////////////

    // 全局选项
    private static final KVMap.KeyValues sGlobalOptions;

    static {
        // The defaults set here are release mode and privacy policy accepted.
        sGlobalOptions = KVMap.get("sdk-global-kv-options");

        sGlobalOptions.addValue(GlobalOptions.Attribute.SDK_MODE, SDKMode.class, SDKMode.MODE_RELEASE);
        sGlobalOptions.addValue(GlobalOptions.Attribute.PRIVACY_POLICY, boolean.class, true);
    }

    //实例
    private static final SDKOptions sSDKOptions = new SDKOptions();
    //所有进程
    private static final List<Application> sAppProcesses = new CopyOnWriteArrayList<>();
    //当前进程索引
    private int currentAttachedAppIndex;

    //业务选项Map
    private final Map<Integer, BizOptions> mOptionsMap = new HashMap<>();
    //当前全局选项
    private final GlobalOptions currentGlobalOptions = new GlobalOptions();


    ///////////////////////////////////////////////////////////////////////////
    //                                构造
    ///////////////////////////////////////////////////////////////////////////

    private SDKOptions() {
    }

    /**
     * Returns the shared singleton rather than a new object, so options set on it are visible to
     * every caller.
     */
    @Deprecated
    public static SDKOptions create() {
        return getInstance();
    }

    public static SDKOptions getInstance() {
        return sSDKOptions;
    }

    /**
     * 添加业务选项
     *
     * @param builder 业务选项
     */
    public SDKOptions addBizOptions(BizOptionsBuilder builder) {
        // A null builder is ignored here, unlike addBizOptionsReturn, which dereferences it.
        if (builder != null) {
            addBizOptionsReturn(builder);
        }
        return this;
    }

    /**
     * Merges the builder's data into the stored options for its id, creating one seeded with the
     * global options on first use, and saves it. The return value is the newly built, unmerged
     * options, so a caller needing the merged view must call getBizOptions.
     */
    public BizOptions addBizOptionsReturn(BizOptionsBuilder builder) {
        BizOptions newOptions = builder.build();
        BizOptions options = getBizOptions(builder.bizId);
        options.append(newOptions.data());
        mOptionsMap.put(builder.bizId, options);
        return newOptions;
    }

    /**
     * 设置开发者申请的key
     */
    public SDKOptions apiKey(String apiKey) {
        // Empty keys are ignored. The key goes into currentGlobalOptions, not the shared global
        // store, so it reaches businesses only after those options are passed to shareOptions.
        if (TextUtils.isEmpty(apiKey)) {
            return this;
        }
        currentGlobalOptions.apiKey(apiKey);
        return this;
    }

    // 附加Application进程
    public boolean attach(Application application) {
        // Returns true only when the Application was attached before; in both cases the current
        // index ends up pointing at it. Attaching A then B sets index 1; attaching A again sets it
        // back to 0 and returns true.
        if (application == null) {
            return false;
        }
        // The lookup and the append run under one lock, so the index read and the add happen
        // together.
        synchronized (sAppProcesses) {
            if ((currentAttachedAppIndex = sAppProcesses.indexOf(application)) != -1) {
                return true;
            }
            sAppProcesses.add(application);
            currentAttachedAppIndex = sAppProcesses.size() - 1;
        }
        return false;
    }

    /**
     * 设置自定义根目录，目录不存在时忽略
     *
     * @param customRootDir 自定义SDK可使用的根目录
     */
    public SDKOptions customRootDir(String customRootDir) {
        // A path that FileUtil reports as nonexistent is ignored and leaves the previous value in
        // place.
        if (!FileUtil.exists(customRootDir)) {
            return this;
        }
        currentGlobalOptions.customRootDir(customRootDir);
        return this;
    }

    /**
     * 获取应用Context
     */
    public Context getAppContext() {
        synchronized (sAppProcesses) {
            // Throws until OpenSDK.init has attached at least one Application; afterwards returns
            // the entry chosen by the last attach call.
            if (sAppProcesses.size() == 0) {
                throw new IllegalStateException("SDK未初始化，请调用OpenSDK.init()方法进行初始化！！");
            }
            return sAppProcesses.get(currentAttachedAppIndex);
        }
    }

    /**
     * 获取业务Id列表
     */
    public Set<Integer> getBizIds() {
        // The base id is always included, even with no stored base options; a HashSet gives no
        // iteration order.
        Set<Integer> ids = new HashSet<>();
        ids.add(OpenSDK.BIZ_ID_BASE);
        ids.addAll(mOptionsMap.keySet());
        return ids;
    }

    /**
     * 获取业务选项
     *
     * @param bizId 业务Id
     */
    public BizOptions getBizOptions(int bizId) {
        // For an unknown id, a fresh options object seeded with the global store is returned but
        // not saved. For a known id, the stored object itself is updated with the global values on
        // every call and then returned.
        BizOptions options = mOptionsMap.get(bizId);
        if (options == null) {
            return com.tencent.gaya.foundation.internal.BizOptionsBuilder.create(bizId)
                    .append(sGlobalOptions)
                    .build();
        }
        options.append(sGlobalOptions);
        return options;
    }


    public GlobalOptions getCurrentGlobalOptions() {
        return currentGlobalOptions;
    }

    /**
     * 设置SDK运行模式
     */
    public SDKOptions mode(SDKMode mode) {
        currentGlobalOptions.mode(mode);
        return this;
    }

    /**
     * 设置是否同意隐私政策
     */
    public SDKOptions privacyPolicy(boolean state) {
        currentGlobalOptions.privacyPolicy(state);
        return this;
    }

    /**
     * 设置全局选项
     */
    public SDKOptions setGlobalOptions(GlobalOptions globalOptions) {
        if (globalOptions != null) {
            // Copies data into the existing currentGlobalOptions instead of replacing the object,
            // so references already handed out by getCurrentGlobalOptions see the change.
            currentGlobalOptions.data().copyFrom(globalOptions.data());
        }
        return this;
    }

    /**
     * Writes into the static store that getBizOptions merges into every business, so options
     * shared before a business is initialized reach it; null is ignored.
     */
    public void shareOptions(IKVOptions options) {
        if (options != null) {
            sGlobalOptions.copyFrom(options.data());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                            内部类定义
    ///////////////////////////////////////////////////////////////////////////

    public static class BizOptionsBuilder {
        /**
         * Collects this business's key-value data until build turns it into a BizOptions.
         */
        private final KVMap.KeyValues mKeyValues = new KVMap.KeyValues();
        /**
         * Public, and read directly by OpenSDK and SDKBizObject to pick the business.
         */
        public int bizId;

        private BizOptionsBuilder(int bizId) {
            this.bizId = bizId;
        }

        public static BizOptionsBuilder create(int bizId) {
            return new BizOptionsBuilder(bizId);
        }

        public BizOptions build() {
            return com.tencent.gaya.foundation.internal.BizOptionsBuilder.create(bizId)
                    .build(mKeyValues);
        }

        /**
         * This method and the other options-taking methods copy the given options' data in; the
         * argument must be non-null, since data() is called on it.
         */
        public BizOptionsBuilder cacheOptions(Cache.Options options) {
            mKeyValues.copyFrom(options.data());
            return this;
        }

        public BizOptionsBuilder factory(Class<? extends SDKFactory> factoryClass) {
            // Stored under BIZ_FACTORY with Class as its type, recording which SDKFactory subclass
            // the business uses.
            mKeyValues.addValue(BizOptions.Attribute.BIZ_FACTORY, Class.class, factoryClass);
            return this;
        }

        public BizOptionsBuilder fileOptions(FileFinder.Options options) {
            mKeyValues.copyFrom(options.data());
            return this;
        }

        public BizOptionsBuilder infoOptions(SDKInfo.Options infoOptions) {
            mKeyValues.copyFrom(infoOptions.data());
            return this;
        }

        public BizOptionsBuilder loggerOptions(Logger.Options loggerOptions) {
            mKeyValues.copyFrom(loggerOptions.data());
            return this;
        }

        /**
         * 设置最小兼容版本
         */
        public BizOptionsBuilder minSdkVersion(String minVersion) {
            mKeyValues.addValue(BizOptions.Attribute.MIN_SDK_VERSION, String.class, minVersion);
            return this;
        }

        public BizOptionsBuilder protocolOptions(Protocol.Options options) {
            mKeyValues.copyFrom(options.data());
            return this;
        }

        /**
         * Stores the two encryption-store values under separate keys.
         */
        public BizOptionsBuilder tokenStore(String storeToken, String name) {
            mKeyValues.addValue(CryptFunc.Attribute.ENCRYPT_TOKEN, String.class, storeToken);
            mKeyValues.addValue(CryptFunc.Attribute.ENCRYPT_STORE_NAME, String.class, name);
            return this;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                             全局选项
    ///////////////////////////////////////////////////////////////////////////

    public static class GlobalOptions implements IKVOptions {
        /**
         * Backing store returned by data(), so shareOptions and setGlobalOptions copy exactly
         * these values.
         */
        private final KVMap.KeyValues mKeyValues = new KVMap.KeyValues();

        public static GlobalOptions create() {
            return new GlobalOptions();
        }

        /**
         * 设置开发者申请的key
         */
        public GlobalOptions apiKey(String apiKey) {
            // Empty keys are ignored, so an earlier non-empty key is kept.
            if (TextUtils.isEmpty(apiKey)) {
                return this;
            }
            mKeyValues.addValue(Attribute.API_KEY, String.class, apiKey);
            return this;
        }

        public GlobalOptions crashMonitorOptions(SDKCrashMonitor.Options options) {
            mKeyValues.copyFrom(options.data());
            return this;
        }

        /**
         * 设置自定义根目录，目录不存在时忽略
         *
         * @param customRootDir 自定义SDK可使用的根目录
         */
        public GlobalOptions customRootDir(String customRootDir) {
            if (!FileUtil.exists(customRootDir)) {
                return this;
            }
            mKeyValues.addValue(Attribute.CUSTOM_ROOT_DIR, String.class, customRootDir);
            return this;
        }

        @Override
        public KVMap.KeyValues data() {
            return mKeyValues;
        }

        /**
         * 设置SDK运行模式
         */
        public GlobalOptions mode(SDKMode mode) {
            mKeyValues.addValue(Attribute.SDK_MODE, SDKMode.class, mode);
            return this;
        }

        public GlobalOptions netOptions(NetConfig.Options options) {
            mKeyValues.copyFrom(options.data());
            return this;
        }


        /**
         * 设置是否同意隐私政策
         */
        public GlobalOptions privacyPolicy(boolean state) {
            mKeyValues.addValue(Attribute.PRIVACY_POLICY, boolean.class, state);
            return this;
        }

        public GlobalOptions reportOptions(SDKReport.Options options) {
            mKeyValues.copyFrom(options.data());
            return this;
        }

        public enum Attribute implements KVMap.KVAttributes {
            SDK_MODE,
            PRIVACY_POLICY,
            API_KEY,
            CUSTOM_ROOT_DIR;

            @Override
            public String keyName() {
                // Prefixing the enum's class name keeps these keys distinct from same-named
                // constants of other attribute enums; API_KEY becomes
                // com.tencent.gaya.framework.SDKOptions$GlobalOptions$Attribute#API_KEY.
                return Attribute.class.getName() + "#" + name();
            }
        }
    }

}
