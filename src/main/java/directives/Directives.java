package directives;

import app.dispatch.DispatchCallback;
import callback.ObserverCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import loop.ForEachView;
import reactive.ObservableList;
import ui.ViewContainer;

/** The DSL's directives: children shown on a condition (vif) and one set of children per list item (vforIndex). */
public final class Directives {
    private Directives() {
    }

    /** Builds init's children while condition gives true, and takes them away while it gives false. */
    public static void vif(ViewContainer parent, Function0 condition, Function1 init) {
        VifScope scope = new VifScope();
        parent.addChild(scope, node -> new ObserverCallback(1, (Function1<Object, Object>) first -> {
            scope.show(Boolean.TRUE.equals(condition.invoke()), init);
            return Unit.INSTANCE;
        }, scope.viewAttr()).invoke());
    }

    /** Builds itemBuilder(forEach, item, index, count) for each item of the list that items gives, again on each change. */
    public static void vforIndex(ViewContainer parent, Function0 items, Function4 itemBuilder) {
        ForEachView forEach = new ForEachView();
        DispatchCallback build = new DispatchCallback(6, items, itemBuilder);
        parent.addChild(forEach, node -> new ObserverCallback(2, (Function1<Object, Object>) first -> {
            if ((Boolean) first) {
                build.invoke(forEach);
            } else {
                forEach.items = (ObservableList) items.invoke();
                forEach.update(itemBuilder);
            }
            return Unit.INSTANCE;
        }, forEach.viewAttr()).invoke());
    }

    public static void buildItem(ForEachView forEach, Object item, int index, int count, Function4 itemBuilder) {
        itemBuilder.invoke(forEach, item, index, count);
        forEach.itemBuilt(item);
    }
}
