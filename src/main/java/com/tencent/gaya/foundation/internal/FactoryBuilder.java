/*
 * Base for builders that create and initialise the SDKFactory for one business id. innerBuild
 * takes the factory class from the BIZ_FACTORY option when it is set, and otherwise derives it
 * from the id. It then creates the factory by reflection, passing the id, and calls doInitialize
 * with the context and options. options must be called before innerBuild, because innerBuild reads
 * bizOptions.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.util.Log;

import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKFactory;
import com.tencent.gaya.framework.tools.ReflectTool;

public abstract class FactoryBuilder {

    public final int bizId;
    public BizOptions bizOptions;

    public FactoryBuilder(int bizId) {
        this.bizId = bizId;
    }

    public abstract SDKFactory build(Context ctx);

    public FactoryBuilder options(BizOptions bizOptions) {
        this.bizOptions = bizOptions;
        return this;
    }

    public SDKFactory innerBuild(Context ctx) {
        Class factoryCls = bizOptions.getValue(BizOptions.Attribute.BIZ_FACTORY, Class.class);
        if (factoryCls == null) {
            String simpleName = "";
            switch (bizId) {
                case OpenSDK.BIZ_ID_MAP_VECTOR:
                    simpleName = "MapFactory";
                    break;
                case OpenSDK.BIZ_ID_NAVI:
                    simpleName = "NaviFactory";
                    break;
                case OpenSDK.BIZ_ID_SEARCH:
                    simpleName = "SearchFactory";
                    break;
                default:
                    break;
            }
            // The base id always uses EmptyFactory. An id with no case keeps an empty simple name,
            // so the lookup is for the bare package prefix.
            if (bizId == OpenSDK.BIZ_ID_BASE) {
                factoryCls = EmptyFactory.class;
            }else {
                factoryCls = ReflectTool.findClass(BIZ_FACTORY_PACKAGE_PREFIX + simpleName,
                        SDKFactory.class, getClass().getClassLoader());
            }
            // A failed lookup is logged and falls back to EmptyFactory instead of failing the
            // build.
            if (factoryCls == null) {
                Log.w("SDK.FWK", "Not found class: " + simpleName);
                factoryCls = EmptyFactory.class;
            }
        }
        final SDKFactory factory = (SDKFactory) ReflectTool.newInstance(factoryCls, bizId);
        factory.doInitialize(ctx, bizOptions);
        return factory;
    }

    private static final String BIZ_FACTORY_PACKAGE_PREFIX = "com.tencent.gaya.biz.";
}
