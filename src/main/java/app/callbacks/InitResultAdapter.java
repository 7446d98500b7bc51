package app.callbacks;

import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.foundation.internal.ApolloManager;

public final class InitResultAdapter implements ApolloManager.ResultCallback {
    public final int kind;
    public final Object listener;

    public InitResultAdapter(int i, Object obj) {
        this.kind = i;
        this.listener = obj;
    }

    @Override
    public final void onResult(int i, String str) {
        switch (this.kind) {
            case 0:
                ApolloManager.notifyInitResult((SDKCloudControl.InitListener) this.listener, i, str);
                return;
            default:
                ApolloManager.notifyResult((ApolloManager.ResultCallback) this.listener, i, str);
                return;
        }
    }
}
