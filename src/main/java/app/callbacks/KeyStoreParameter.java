/*
 * Wraps a password protection so it can be passed where a KeyStore load or store call expects a
 * LoadStoreParameter. Both switch branches return the same protection, whatever the kind.
 */
package app.callbacks;

import java.security.KeyStore;

public final class KeyStoreParameter implements KeyStore.LoadStoreParameter {
    public final int kind;
    /**
     * Returned unchanged by getProtectionParameter; the constructor stores it as given.
     */
    public final KeyStore.PasswordProtection protection;

    public KeyStoreParameter(KeyStore.PasswordProtection protection, int kind) {
        this.kind = kind;
        this.protection = protection;
    }

    @Override
    public final KeyStore.ProtectionParameter getProtectionParameter() {
        switch (this.kind) {
            case 0:
                return this.protection;
            default:
                return this.protection;
        }
    }
}
