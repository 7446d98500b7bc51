package directives;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import ui.RootNode;

/** The children of a vif: a virtual container, so they lay out and show in the vif's parent. */
public class VifScope extends views.DivView {
    private Boolean shown;

    public VifScope() {
        layoutNode.virtual = true;
    }

    void show(boolean show, Function1 init) {
        if (shown != null && shown == show) {
            return;
        }
        shown = show;
        for (RootNode child : new ArrayList<>(children)) {
            removeChild(child);
        }
        if (show) {
            init.invoke(this);
        }
    }
}
