package app.callbacks;

import app.richtext.StackedView;
import app.sorting.Ranked;
import app.sorting.RankedItem;

import com.tencent.gaya.foundation.internal.b3_2;
import com.tencent.gaya.foundation.internal.m2_2;
import com.tencent.mapsdk.core.utils.clipper2.engine.ClipperBase;
import com.tencent.mapsdk.internal.as;
import com.tencent.mapsdk.internal.ep;
import com.tencent.mapsdk.internal.km;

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
                return com.tencent.gaya.foundation.internal.e_2.a((b3_2.b_2) obj, (b3_2.b_2) obj2);
            case 1:
                return m2_2.a_2.a((Map.Entry) obj, (Map.Entry) obj2);
            case 2:
                return com.tencent.gaya.framework.internal.a_2.d_2.a(
                        (com.tencent.gaya.framework.internal.a_2.b_2) obj,
                        (com.tencent.gaya.framework.internal.a_2.b_2) obj2);
            case 3:
                return ClipperBase.a((com.tencent.mapsdk.core.utils.clipper2.engine.f) obj,
                        (com.tencent.mapsdk.core.utils.clipper2.engine.f) obj2);
            case 4:
                return ClipperBase.b((km) obj, (km) obj2);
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
