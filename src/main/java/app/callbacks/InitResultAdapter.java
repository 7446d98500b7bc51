package app.callbacks;

import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;

public final class InitResultAdapter implements com.tencent.gaya.foundation.internal.c_2.a_2 {
    public final int kind;
    public final Object listener;

    public InitResultAdapter(int i, Object obj) {
        this.kind = i;
        this.listener = obj;
    }

    @Override
    public final void a(int i, String str) {
        switch (this.kind) {
            case 0:
                com.tencent.gaya.foundation.internal.c_2.a((SDKCloudControl.InitListener) this.listener, i, str);
                return;
            default:
                com.tencent.gaya.foundation.internal.c_2.a(
                        (com.tencent.gaya.foundation.internal.c_2.a_2) this.listener, i, str);
                return;
        }
    }
}
