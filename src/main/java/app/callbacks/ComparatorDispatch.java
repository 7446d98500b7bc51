/*
 * Supplies one Comparator whose ordering is picked by kind at construction, so a single class can
 * serve several sorts. Kinds 0 to 6 delegate to static comparison methods of the types being
 * sorted. Kind 7 orders stacked views by the larger of their layer and truncated Z. Kinds 8 to 10
 * and every other value compare RankedItem objects by ascending rank. Both arguments must be of
 * the type the kind expects, or a ClassCastException is thrown.
 */
package app.callbacks;

import app.richtext.StackedView;
import app.sorting.Ranked;
import app.sorting.RankedItem;

import com.tencent.gaya.foundation.internal.ConfigModels;
import com.tencent.gaya.foundation.internal.ConfigStorage;
import com.tencent.gaya.foundation.internal.ParamOrder;
import com.tencent.gaya.framework.internal.BaseSDKFactory;
import com.tencent.mapsdk.core.utils.clipper2.engine.ClipperBase;
import com.tencent.mapsdk.core.utils.clipper2.engine.IntersectNode;
import com.tencent.mapsdk.internal.LocalMinimum;
import com.tencent.mapsdk.internal.as;
import com.tencent.mapsdk.internal.ep;

import java.util.Comparator;
import java.util.Map;

public final class ComparatorDispatch implements Comparator {
    /**
     * Any value not matched in the switch, including negatives, falls through to the rank
     * comparison after it.
     */
    public final int kind;

    public ComparatorDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                return ConfigStorage.compareByPriority((ConfigModels.ConfigItem) left, (ConfigModels.ConfigItem) right);
            case 1:
                return ParamOrder.ByKey.compare((Map.Entry) left, (Map.Entry) right);
            case 2:
                return BaseSDKFactory.RankOrder.compare((BaseSDKFactory.RankedEntry) left, (BaseSDKFactory.RankedEntry) right);
            case 3:
                return ClipperBase.compareLocalMinima((LocalMinimum) left, (LocalMinimum) right);
            case 4:
                return ClipperBase.compareIntersectNodes((IntersectNode) left, (IntersectNode) right);
            case 5:
                return as.d((ep) left, (ep) right);
            case 6:
                return as.c((ep) left, (ep) right);
            case 7: {
                final StackedView first = (StackedView) left;
                final StackedView second = (StackedView) right;
                // Each view's key is max(layer, (int) getZ()). For example, layer 2 with Z 5.7
                // gives 5, and layer 4 with Z 1.0 gives 4, so the result is 5 - 4 = 1 and the
                // first view sorts after the second.
                return Math.max(first.layer, (int) first.getZ()) - Math.max(second.layer, (int) second.getZ());
            }
            case 8: {
                final Ranked first = (RankedItem) left;
                final Ranked second = (RankedItem) right;
                // Subtraction gives ascending rank: ranks 3 and 7 return -4. The sign is correct
                // only while the difference fits in an int.
                return first.rank - second.rank;
            }
            case 9: {
                final Ranked first = (RankedItem) left;
                final Ranked second = (RankedItem) right;
                return first.rank - second.rank;
            }
            case 10: {
                final Ranked first = (RankedItem) left;
                final Ranked second = (RankedItem) right;
                return first.rank - second.rank;
            }
        }
        // Reached for every kind the switch does not return from, using the same ascending rank
        // order as kinds 8 to 10.
        final Ranked first = (RankedItem) left;
        final Ranked second = (RankedItem) right;
        return first.rank - second.rank;
    }
}
