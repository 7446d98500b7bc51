/*
 * Static entry point that initializes businesses and hands out their delegates and containers.
 * init attaches the Application once and then sets up the base business. initBiz merges a
 * business's options into the SDKOptions singleton and then creates, or updates, one SDKFactory
 * per business id in sFactories. withBiz and getBizDelegate read that map and fall back to the
 * base factory, so init or initBiz must run before them.
 */
package com.tencent.gaya.framework;

import android.app.Application;
import android.content.Context;

import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OpenSDK {

    /**
     * Typed form of the business ids; its values equal the deprecated int constants below.
     */
    public enum BizSDK {
        COMMON(0),
        MAP_VECTOR(1),
        NAVI(2),
        SEARCH(6);

        public final int bizID;

        BizSDK(int bizID) {
            this.bizID = bizID;
        }

        public int id() {
            return bizID;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          业务
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 基础业务类
     */
    @Deprecated
    public static final int BIZ_ID_BASE = 0;
    /**
     * 地图业务类
     */
    @Deprecated
    public static final int BIZ_ID_MAP_VECTOR = 1;
    /**
     * 导航业务类
     */
    @Deprecated
    public static final int BIZ_ID_NAVI = 2;
    /**
     * 搜索业务类
     */
    @Deprecated
    public static final int BIZ_ID_SEARCH = 6;

    ///////////////////////////////////////////////////////////////////////////
    //                          持有数据
    ///////////////////////////////////////////////////////////////////////////

    public static final Map<Integer, SDKFactory> sFactories = new ConcurrentHashMap<>();

    ///////////////////////////////////////////////////////////////////////////
    //                          初始化
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 初始化
     */
    public static void init(final Context context, SDKOptions.GlobalOptions globalOptions) {
        // A null context makes the whole call a no-op, so nothing is attached or initialized.
        if (context == null) {
            return;
        }
        Application application = (Application) context.getApplicationContext();
        // attach returns true when this Application was already recorded, so repeated init calls
        // stop here and the base business is set up only once per Application.
        if (SDKOptions.getInstance().attach(application)) {
            return;
        }
        // Global options go into the shared store before the base business is built, so its merged
        // options include them.
        shareOptions(globalOptions);
        initBiz(context, SDKOptions.BizOptionsBuilder.create(BIZ_ID_BASE));
    }

    /**
     * 初始化业务
     *
     * @param context 上下文对象
     * @param builder 业务选项
     */
    public static void initBiz(Context context, SDKOptions.BizOptionsBuilder builder) {
        if (builder == null){
            return;
        }
        // The returned options are the freshly built ones and are used only for their id; the
        // merged copy kept in the singleton is read back below.
        BizOptions bizOptions = SDKOptions.getInstance().addBizOptionsReturn(builder);
        // A non-base business first makes sure the base one exists; init returns early if the
        // Application is already attached or the context is null.
        if (bizOptions.getBizId() != BIZ_ID_BASE) {
            // 必须保证BASE业务已经初始化
            init(context, null);
        }
        initBizWithMergedOptions(SDKOptions.getInstance().getBizOptions(bizOptions.getBizId()));
    }

    /**
     * 初始化指定业务SDK
     *
     * @param context 上下文对象
     * @param options SDK选项
     */
    @Deprecated
    public static void initBiz(Context context, SDKOptions options) {
        // A null argument falls back to the singleton, which is also what create returns, so the
        // loop below still covers the base id.
        if (options == null) {
            options = SDKOptions.create();
        }

        SDKOptions.getInstance().shareOptions(options.getCurrentGlobalOptions());
        init(context, options.getCurrentGlobalOptions());
        // getBizIds always includes the base id, so the base business is set up even when no
        // business options were added.
        for (Integer id : options.getBizIds()) {
            initBizWithMergedOptions(options.getBizOptions(id));
        }
    }

    /**
     * The first call for an id builds the factory against the attached Application context, which
     * throws IllegalStateException if none is attached; later calls only append the new option
     * data to the existing delegate's options.
     */
    private static void initBizWithMergedOptions(BizOptions options) {
        int bizId = options.getBizId();

        SDKFactory factory = sFactories.get(bizId);

        if (factory == null) {
            factory = SDKFactory
                    .create(bizId)
                    .options(options)
                    .build(SDKOptions.getInstance().getAppContext());
            sFactories.put(bizId, factory);
        } else {
            factory.getDelegate().getBizOptions().append(options.data());
        }
    }

    /**
     * Returns the delegate for bizId, or the base business's delegate when that id was never
     * initialized, or null when neither exists.
     */
    public static SDKDelegate getBizDelegate(int bizId) {
        SDKFactory factory = sFactories.get(bizId);
        if (factory == null) {
            factory = sFactories.get(BIZ_ID_BASE);
            if (factory != null)
                return factory.getDelegate();
            return null;
        }
        return factory.getDelegate();
    }

    /**
     * 版本名称
     */
    public static String versionName() {
        return "0.9.0";
    }

    /**
     * 版本对应的Git提交码
     */
    public static String gitVersion() {
        return "e5ea763";
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          快捷通用
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取业务容器对象, 调用该接口会立即返回一个业务容器, 通过业务容器可以获取业务中注册的组件
     *
     * @param bizId 业务ID
     * @return 业务容器
     */
    public static SDKContainer withBiz(int bizId) {
        // Each call creates a new container and registers it with the delegate; the exception
        // fires only when even the base business is missing, because getBizDelegate falls back to
        // it.
        SDKDelegate delegate = getBizDelegate(bizId);
        if (delegate == null) {
            throw new IllegalStateException("业务（" + bizId + "）未初始化");
        }
        SDKContainer container = new SDKContainer();
        delegate.registerBiz(container);
        return container;
    }

    /**
     * 新建IBuilder
     */
    public static <B extends IBuilder<?>> B newBuilder(int bizId, Class<? extends Component> iCompClass, Class<B> builderClass) {
        // Caching is off here, so each call builds a new instance; obtainBuilder reuses a cached
        // one instead.
        return SDKFactory.newBuilder(bizId, iCompClass, builderClass, false);
    }

    /**
     * 新建IKVOptions
     */
    public static <O extends IKVOptions> O newKVOptions(int bizId, Class<? extends Component> iCompClass, Class<O> kvOptionsClass) {
        return SDKFactory.newKVOptions(bizId, iCompClass, kvOptionsClass, false);
    }

    /**
     * 获取实例化的IBuilder
     */
    public static <T extends IBuilder<?>> T obtainBuilder(int bizId, Class<? extends Component> iCompClass, Class<T> templateClass) {
        return SDKFactory.obtainBuilder(bizId, iCompClass, templateClass);
    }

    /**
     * 获取实例化的IKVOptions
     */
    public static <T extends IKVOptions> T obtainKVOptions(int bizId,
                                                           Class<? extends Component> iCompClass,
                                                           Class<T> templateClass) {
        return SDKFactory.obtainKVOptions(bizId, iCompClass, templateClass);
    }

    // 分享选项
    public static void shareOptions(IKVOptions options) {
        // null is ignored; otherwise the option data is copied into the global store that every
        // later getBizOptions call merges in.
        if (options == null) {
            return;
        }
        SDKOptions.getInstance().shareOptions(options);
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          内部类定义
    ///////////////////////////////////////////////////////////////////////////

    public static final class SDKContainer implements BizContainer {

        /**
         * Set only through onContextRegistered; component reads it without a null check, so
         * component must be called only after registration.
         */
        private BizContext bizContext;

        @Override
        public BizContext getBizContext() {
            return bizContext;
        }

        @Override
        public void onContextRegistered(BizContext bizContext) {
            this.bizContext = bizContext;
        }

        public <C extends Component> C component(Class<C> cClz) {
            return bizContext.getComponent(cClz);
        }
    }

}
