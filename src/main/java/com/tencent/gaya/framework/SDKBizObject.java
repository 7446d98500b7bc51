/*
 * Business-bound object whose constructor initializes the SDK and its business, then registers
 * itself to receive the business context.
 */
package com.tencent.gaya.framework;

import android.content.Context;

public class SDKBizObject implements BizContainer {

    public BizContext mBizContext;
    public SDKBizObject(Context context, SDKOptions.BizOptionsBuilder optionsBuilder) {
        this(context, null, optionsBuilder);
    }

    public SDKBizObject(Context context, SDKOptions.GlobalOptions globalOptions, SDKOptions.BizOptionsBuilder optionsBuilder) {
        if (context != null) {
            OpenSDK.init(context, globalOptions);
        }
        // optionsBuilder must not be null: initBiz tolerates null, but the next line reads its
        // bizId. The delegate lookup falls back to the base business.
        OpenSDK.initBiz(context, optionsBuilder);
        OpenSDK.getBizDelegate(optionsBuilder.bizId).registerBiz(this);
    }

    @Override
    public final BizContext getBizContext() {
        return mBizContext;
    }

    @Override
    public final void onContextRegistered(BizContext bizContext) {
        this.mBizContext = bizContext;
    }
}
