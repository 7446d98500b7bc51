/*
 * Serves cloud-control configuration from a two-level cache and refreshes it from the remote
 * service. getConfig looks in the runtime config first and falls back to persistent storage; it
 * never returns null. init picks the service host from the environment, then queues two tasks on
 * the worker handler in order: loading stored configs into the runtime config, and a remote
 * request. The request runs synchronously on the worker thread. A status of 0 saves the returned
 * data and queues another load so reads see the new values; any other status is posted to the main
 * handler for the callback.
 */
package com.tencent.gaya.foundation.internal;

import app.callbacks.DispatchRunnable;
import app.callbacks.InitResultAdapter;
import app.callbacks.SwitchRunnable;

import com.tencent.gaya.foundation.api.comps.tools.Config;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl.ApolloEnv;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl.InitListener;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl.InitParams;

import java.util.HashMap;
import java.util.Map;

public class ApolloManager {
    public final static String TAG = "apollo-ApolloManager";
    public FoundationContext context;

    public ApolloManager(FoundationContext context) {
        this.context = context;
    }


    /**
     * 从缓存获取配置config值
     *
     * @param businessKey 业务名
     * @param moduleKey 模块名
     * @param configKey 配置名
     */
    public Config getConfig(String businessKey, String moduleKey, String configKey) {
        // The runtime-config key joins the three names with dashes, while storage is queried with
        // the three parts kept separate.
        String key = ConfigKeys.joinWithDash(businessKey, moduleKey, configKey);
        String configValue = context.getRuntimeConfig().getValue(key);
        if (configValue != null) {
            AppLog.info(TAG, "got config from memory cache. configKey:" + key +
                    " configData:" + configValue
                    + " env:" + context.getEnv());
            return new ConfigImpl(configValue);
        }
        // A storage hit is returned but not written into the runtime config; only loadCachedConfig
        // fills that tier.
        configValue = context.getConfigStorage().getConfig(businessKey, moduleKey, configKey);
        if (configValue != null) {
            AppLog.info(TAG, "got config from storage. configKey:" + key +
                    " configData:" + configValue
                    + " env:" + context.getEnv());
            return new ConfigImpl(configValue);
        }
        AppLog.info(TAG , "got empty config. configKey:" + key + " env:"
                + context.getEnv());
        // When both tiers miss, an empty ConfigImpl is returned rather than null, so callers need
        // no null check.
        return new ConfigImpl();
    }


    /**
     * 拉取配置
     *
     * @param params 入参
     * @param listener 回调
     */
    public void init(InitParams params, InitListener listener) {
        /**
         * 根据环境参数动态设置apollo服务域名
         */
        if (ApolloEnv.ENVIRONMENT_PRODUCT.equals(params.environment)) {
            // Any other environment value leaves the host as it was, which starts as
            // ApolloService.PRODUCT_HOST.
            context.getService().setHost(ApolloService.PRODUCT_HOST);
        } else if (ApolloEnv.ENVIRONMENT_TEST.equals(params.environment)) {
            context.getService().setHost(ApolloService.TEST_HOST);
        }
        // The cached load is posted before the request, so stored values reach the runtime config
        // without waiting on the network; its null callback means no one is told when it finishes.
        postLoadCachedConfig(null);
        postRequestConfig(params, new InitResultAdapter(0, listener));
    }

    public final void postLoadCachedConfig(ResultCallback callback) {
        context.getHandlerThreads().getWorkerHandler().post(new DispatchRunnable(this, callback));
    }

    public final void postRequestConfig(InitParams params, ResultCallback callback) {
        context.getHandlerThreads().getWorkerHandler().post(new RequestConfigTask(this, params, callback));
    }

    public void loadCachedConfig(ResultCallback callback) {
        // Copies everything in storage into the runtime config in one replaceAll, so fresh remote
        // data becomes readable only after saveConfigs has run and this load follows.
        Map<String, String> storedAllConfig = context.getConfigStorage().getAllConfigs();
        context.getRuntimeConfig().replaceAll(storedAllConfig);
        // The completion callback is posted to the main handler, so it runs there rather than on
        // the worker thread.
        context.getHandlerThreads().getMainHandler().post(new SwitchRunnable(0, callback));

    }

    /**
     * Runnable that calls loadCachedConfig with the stored callback on whatever thread runs it.
     */
    private static class LoadCachedTask implements Runnable {
        ApolloManager manager;
        ResultCallback callback;

        LoadCachedTask(ApolloManager manager, ResultCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void run() {
            manager.loadCachedConfig(callback);
        }
    }

    /**
     * Reports a fixed code with a null message and skips a null callback.
     */
    private static class NotifyTask implements Runnable{
        int code;
        ResultCallback callback;
        NotifyTask(int code, ResultCallback callback){
            this.code = code;
            this.callback = callback;
        }
        public void run() {
            if (callback != null) {
                callback.onResult(code, null);
            }
        }
    }

    /**
     * Adapts a ResultCallback to an InitListener by mapping codes through notifyInitResult.
     */
    private static class ResultForwarder implements ResultCallback {
        InitListener listener;
        ResultForwarder(InitListener listener) {
            this.listener = listener;
        }
        public void onResult(int code, String msg) {
            notifyInitResult(listener, code, msg);
        }
    }

    /**
     * Wraps a callback so that a null target is ignored, through notifyResult.
     */
    private static class CallbackForwarder implements ResultCallback {
        ResultCallback callback;
        CallbackForwarder(ResultCallback callback) {
            this.callback = callback;
        }
        public void onResult(int code, String msg) {
            notifyResult(callback, code, msg);
        }
    }

    /**
     * Carries the blocking call in requestConfigSync onto whichever handler the task is posted to,
     * here the worker handler.
     */
    private static class RequestConfigTask implements Runnable{
        InitParams params;
        ResultCallback callback;
        ApolloManager manager;

        public RequestConfigTask(ApolloManager manager, InitParams params, ResultCallback callback) {
            this.manager = manager;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void run() {
            manager.requestConfigSync(params, callback);
        }
    }

    /**
     * Result codes: 0 for success, 1 when the remote sync failed, 2 for a general failure.
     * notifyInitResult maps them to listener codes.
     */
    public interface ResultCallback {
        int CODE_SUCCESS = 0;
        int CODE_SYNC_FAIL = 1;
        int CODE_FAIL = 2;

        void onResult(int code, String msg);
    }

    /**
     * Base headers carry guid and platform; for example, guid "g1" and platform "p" become
     * {guid=g1, platform=p}. The request's top-level extend comes from storage, not from params.
     */
    public final ListConfigModel buildRequest(InitParams params) {
        HashMap<String,String> headers = new HashMap<String,String>();
        headers.put("guid", params.guid);
        headers.put("platform", params.platform);
        ConfigHolder configHolder = new ConfigHolder();
        configHolder.base = headers;
        configHolder.extend = params.extendParam;

        ListConfigModel req = new ListConfigModel();
        req.config = configHolder;
        req.extend = context.getConfigStorage().getExtend();
        return req;
    }

    /**
     * Empties both cache tiers. Tasks already queued on the worker handler are not touched here.
     */
    public void release() {
        context.getRuntimeConfig().clear();
        context.getConfigStorage().clear();
    }

    private void requestConfigSync(InitParams params, ResultCallback callback) {
        ApolloService apService = context.getService();
        ListConfigModel req = buildRequest(params);
        ConfigModels responseModel = apService.getDiffConfig(req);
        // getDiffConfig always returns a model and uses negative statuses for client-side errors,
        // so every non-zero status, from the server or the client, takes the failure branch.
        if(responseModel.status == 0){
            context.getConfigStorage().saveConfigs(responseModel.data);
            // Saving touches only storage; the follow-up load copies the data into the runtime
            // config before the callback hears of it.
            postLoadCachedConfig(new InitResultAdapter(1, callback));
        } else {
            // With no callback, a failure is dropped without notice.
            if (callback != null) {
                context.getHandlerThreads().getMainHandler().post(new DispatchRunnable(0, callback, responseModel));
            }
        }
    }

    /**
     * Task that reports a failed response through notifyError.
     */
    private static class ResultTask implements Runnable{
        ResultCallback callback;
        ConfigModels responseModel;
        ResultTask(ResultCallback callback, ConfigModels responseModel){
            this.callback = callback;
            this.responseModel = responseModel;
        }
        public void run() {
            notifyError(callback, responseModel);
        }
    }

    /**
     * The callback must be non-null here. A status of -90003, for example, is reported as
     * CODE_SYNC_FAIL with the message "resp.status:-90003".
     */
    public static void notifyError(ResultCallback callback, ConfigModels responseModel) {
        callback.onResult(ResultCallback.CODE_SYNC_FAIL, MessageBuilder.newBuilder("resp.status:")
                .append(responseModel.status).toString());
    }

    public static void notifyResult(ResultCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onResult(code, msg);
        }
    }

    /**
     * Listener codes are 0 with "ok" and 1 with a "sync remote fail. msg:" prefix. CODE_FAIL gives
     * 2, and so does any unknown code such as 7, which gets the "unknown fail. msg:" prefix.
     */
    public static void notifyInitResult(InitListener listener, int code, String msg) {
        if (listener == null) {
            return;
        }
        if (code == ResultCallback.CODE_SUCCESS) {
            listener.onInitialized(0, "ok");
        } else if (code == ResultCallback.CODE_SYNC_FAIL){
            listener.onInitialized(1, "sync remote fail. msg:" + msg);
        } else if (code == ResultCallback.CODE_FAIL) {
            listener.onInitialized(2, "fail. msg:" + msg);
        }else {
            listener.onInitialized(2, "unknown fail. msg:" + msg);
        }
    }
}
