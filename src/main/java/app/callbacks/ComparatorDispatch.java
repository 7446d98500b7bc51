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
    public final int kind;

    public ComparatorDispatch(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ConfigStorage.compareByPriority((ConfigModels.ConfigItem) obj, (ConfigModels.ConfigItem) obj2);
            case 1:
                return ParamOrder.ByKey.compare((Map.Entry) obj, (Map.Entry) obj2);
            case 2:
                return BaseSDKFactory.RankOrder.compare((BaseSDKFactory.RankedEntry) obj, (BaseSDKFactory.RankedEntry) obj2);
            case 3:
                return ClipperBase.compareLocalMinima((LocalMinimum) obj, (LocalMinimum) obj2);
            case 4:
                return ClipperBase.compareIntersectNodes((IntersectNode) obj, (IntersectNode) obj2);
            case 5:
                return as.d((ep) obj, (ep) obj2);
            case 6:
                return as.c((ep) obj, (ep) obj2);
            case 7: {
                final StackedView first = (StackedView) obj;
                final StackedView second = (StackedView) obj2;
                return Math.max(first.layer, (int) first.getZ()) - Math.max(second.layer, (int) second.getZ());
            }
            case 8: {
                final Ranked first = (RankedItem) obj;
                final Ranked second = (RankedItem) obj2;
                return first.rank - second.rank;
            }
            case 9: {
                final Ranked first = (RankedItem) obj;
                final Ranked second = (RankedItem) obj2;
                return first.rank - second.rank;
            }
            case 10: {
                final Ranked first = (RankedItem) obj;
                final Ranked second = (RankedItem) obj2;
                return first.rank - second.rank;
            }
        }
        final Ranked first = (RankedItem) obj;
        final Ranked second = (RankedItem) obj2;
        return first.rank - second.rank;
    }
}
