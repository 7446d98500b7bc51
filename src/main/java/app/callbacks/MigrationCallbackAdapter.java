/*
 * Provides a ReturnCallback whose kind chooses which transform receives a Pair value. It also
 * serves as a MigrationListener that ignores every migration notice.
 */
package app.callbacks;

import android.util.Pair;

import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.mapsdk.internal.tc;

import java.util.List;

public final class MigrationCallbackAdapter implements MigrationListener, Streams.ReturnCallback {
    public final int kind;

    public MigrationCallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object callback(Object value) {
        // The value is cast to Pair before the switch, so every kind needs a Pair or a
        // ClassCastException is thrown.
        Pair pair = (Pair) value;
        switch (this.kind) {
            case 1:
                return tc.g(pair);
            case 2:
                return tc.h(pair);
            case 3:
                return tc.m(pair);
            case 4:
                return tc.k(pair);
            case 5:
                return tc.l(pair);
        }
        // Kind 0 and any value outside 1 to 5 end up here.
        return tc.i(pair);
    }

    @Override
    public void migrationNotify(List files, String dir) {
        // Nothing to do: the caller does not care about the result.
    }
}
