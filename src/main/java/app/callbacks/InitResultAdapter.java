/*
 * Forwards an ApolloManager result code and message to a stored listener through ApolloManager's
 * static notify methods. Kind 0 targets an SDKCloudControl.InitListener; any other kind targets
 * another ApolloManager.ResultCallback.
 */
package app.callbacks;

import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.foundation.internal.ApolloManager;

public final class InitResultAdapter implements ApolloManager.ResultCallback {
    public final int kind;
    /**
     * Must be an InitListener when kind is 0 and a ResultCallback otherwise, or onResult throws
     * ClassCastException.
     */
    public final Object listener;

    public InitResultAdapter(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onResult(int code, String message) {
        switch (this.kind) {
            case 0:
                ApolloManager.notifyInitResult((SDKCloudControl.InitListener) this.listener, code, message);
                return;
            default:
                ApolloManager.notifyResult((ApolloManager.ResultCallback) this.listener, code, message);
                return;
        }
    }
}
