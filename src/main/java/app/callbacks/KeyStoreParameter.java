package app.callbacks;

import com.tencent.gaya.foundation.internal.g1_2;

import java.security.KeyStore;

public final class KeyStoreParameter implements KeyStore.LoadStoreParameter {
    public final int kind;
    public final KeyStore.PasswordProtection protection;

    public KeyStoreParameter(KeyStore.PasswordProtection passwordProtection, int i) {
        this.kind = i;
        this.protection = passwordProtection;
    }

    @Override
    public final KeyStore.ProtectionParameter getProtectionParameter() {
        switch (this.kind) {
            case 0:
                return g1_2.b(this.protection);
            default:
                return g1_2.a(this.protection);
        }
    }
}
