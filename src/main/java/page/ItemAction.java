package page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.RootNode;

/** Builds one action-sheet item into its view: the item's own content, and a tap that reports its index. */
public final class ItemAction implements Function1 {
    /** false for the items of the list. */
    public final boolean cancel;
    public final Function1 content;
    public final ActionSheet sheet;
    public final int index;

    public ItemAction(boolean cancel, Function1 content, ActionSheet sheet, int index) {
        this.cancel = cancel;
        this.content = content;
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public Object invoke(Object view) {
        content.invoke(view);
        ((RootNode) view).getViewEvent().click((Function1<Object, Object>) click -> {
            Function1 onItemClick = ((ActionSheetEvent) sheet.getViewEvent()).onItemClick;
            if (onItemClick != null) {
                onItemClick.invoke(index);
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
