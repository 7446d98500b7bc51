/*
 * Routes one Streams.Callback result to a handler chosen by the integer kind given at
 * construction, together with a target object. callback casts the target and the delivered value
 * to the types that kind expects, so a kind and target that don't match fail with
 * ClassCastException only when a result arrives. Most kinds pass both to a static method. Kind 3
 * handles an offline download result inline. Kind 8 and any unlisted value do nothing.
 */
package app.callbacks;

import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.foundation.internal.DuidManager;
import com.tencent.gaya.foundation.internal.SDKInfoComponent;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.map.sdk.comps.offlinemap.OfflineStatus;
import com.tencent.map.sdk.comps.offlinemap.OfflineStatusChangedListener;
import com.tencent.mapsdk.internal.bn;
import com.tencent.mapsdk.internal.OfflineDownload;
import com.tencent.mapsdk.internal.gx;
import com.tencent.mapsdk.internal.qf;
import com.tencent.mapsdk.internal.qg;
import com.tencent.mapsdk.internal.rh;

import java.lang.ref.WeakReference;

public final class CallbackDispatcher implements Streams.Callback {
    /**
     * Selects the branch taken in callback and stays fixed for the life of the instance.
     */
    public final int kind;
    /**
     * Its runtime type must fit kind: a WeakReference for 0, a FileSharePrefer for 1, a
     * TencentSearch for 2, an OfflineDownload for 3.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void callback(Object value) {
        switch (this.kind) {
            case 0:
                SDKInfoComponent.invokeDuidCallback((WeakReference) this.target, (String) value);
                return;
            case 1:
                DuidManager.saveDuid((FileSharePrefer) this.target, (String) value);
                return;
            case 2:
                TencentSearch.a((TencentSearch) this.target, (String) value);
                return;
            case 3: {
                final OfflineDownload offlineItem = (OfflineDownload) this.target;
                // Unboxing a null Boolean throws NullPointerException, so kind 3 needs a non-null
                // value.
                final Boolean completed = (Boolean) value;
                // True reports COMPLETED to the item's status listener if one is set; false starts
                // the download again instead.
                if (completed) {
                    final OfflineStatusChangedListener k = offlineItem.statusListener;
                    if (k != null) {
                        k.onStatusChanged(offlineItem.item, OfflineStatus.COMPLETED);
                    }
                }
                else {
                    offlineItem.startDownload();
                }
                return;
            }
            case 4:
                bn.g((bn) this.target, value);
                return;
            case 5:
                gx.a_2.b((gx.a_2) this.target, (String) value);
                return;
            case 6:
                qf.d((qf) this.target, (qg) value);
                return;
            case 7:
                rh.a((rh) this.target, (Integer) value);
                return;
            case 8:
                // Nothing to do for this result.
                return;
            default:
                return;
        }
    }
}
