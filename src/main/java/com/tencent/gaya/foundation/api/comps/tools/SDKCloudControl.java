/*
 * Cloud control component. It is initialised with a Context and a listener, accepts debug ids, an
 * environment and init parameters, and serves Config objects addressed by business, module and
 * config key. clearData and destroy are also part of its lifecycle.
 */
package com.tencent.gaya.foundation.api.comps.tools;

import android.content.Context;

import com.tencent.gaya.framework.Component;

import java.util.HashMap;

/**
 * 云控组件：拉取、保存并读取配置
 */
public interface SDKCloudControl extends Component {

    Config getConfig(String businessKey, String moduleKey, String configKey);

    void init(Context context, InitListener initListener);

    void setDebugGuid(String debugGuid);

    void setDebugBundleId(String bundleId);

    void setDebugBaseSDKVersion(String version);

    void setEnv(String env);

    void setInitParam(String param, String value);

    void clearData();

    void destroy();

    final class ApolloEnv {
        /**
         * The two environment names this component defines.
         */
        public static final String ENVIRONMENT_PRODUCT = "product";
        public static final String ENVIRONMENT_TEST = "test";
    }

    interface InitListener {

        /**
         * @param code 0 成功，1 同步失败，2 失败
         */
        void onInitialized(int code, String msg);
    }

    /**
     * Plain holder with public fields and no defaults, so every field, extendParam included, is
     * null until set.
     */
    class InitParams {
        public String environment;
        public String guid;
        public String platform;
        public HashMap<String, String> extendParam;
    }
}
