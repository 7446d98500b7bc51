package page;

import java.util.ArrayList;

import app.shop.ItemRenderer;
import app.shop.PrivacyBlock;
import directives.Directives;
import jalderel.render.event.DispatchCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import pager.registry.PagerRegistry;
import ui.Color;
import ui.RootNode;
import views.DivView;
import views.TextView;
import widgets.Widgets;

/**
 * An action sheet: while open it covers the page with a dim backdrop and shows its items above a cancel item at
 * the bottom. A tapped item reports its 1-based index; cancel and the backdrop report 0.
 */
public class ActionSheet extends ui.ViewContainer {
    private Boolean open;

    @Override
    public ui.ViewNode createNode() {
        return new ActionSheetAttr();
    }

    @Override
    public events.Event createEvent() {
        return new ActionSheetEvent();
    }

    @Override
    public String viewName() {
        return "KRView";
    }

    /** Builds the sheet when it opens and takes it down when it closes. */
    void open(boolean open) {
        if (this.open != null && this.open == open) {
            return;
        }
        this.open = open;
        for (RootNode child : new ArrayList<>(children)) {
            removeChild(child);
        }
        new PrivacyBlock(25).invoke(viewAttr());
        viewAttr().setProp(open ? 1 : 0, "visibility");
        if (!open) {
            return;
        }
        new PrivacyBlock(18).invoke(viewAttr());
        Widgets.view(this, new ItemAction(true, new PrivacyBlock(24), this, 0));
        Widgets.view(this, (Function1<Object, Object>) list -> {
            ((DivView) list).attr(new PrivacyBlock(14));
            ((DivView) list).getViewEvent().click(new PrivacyBlock(21));
            Directives.vforIndex((DivView) list, (Function0) ((ActionSheetAttr) viewAttr())::itemList, new ItemRenderer(this, 2));
            return Unit.INSTANCE;
        });
        Widgets.view(this, (Function1<Object, Object>) cancel -> {
            ((DivView) cancel).attr(new PrivacyBlock(14));
            Widgets.view((DivView) cancel, new ItemAction(true, textItem(null), this, 0));
            return Unit.INSTANCE;
        });
    }

    /** An item's content: its text centred in the item, dark on a light sheet; no text: the cancel text. */
    static Function1 textItem(String text) {
        return (Function1<Object, Object>) item -> {
            ((DivView) item).attr(new PrivacyBlock(19));
            Color color = PagerRegistry.pagerOf(item).isDarkMode() ? Color.WHITE : Color.BLACK;
            Widgets.text((DivView) item, (Function1<Object, Object>) label -> {
                ((TextView) label).attr(new DispatchCallback(2, color, text == null ? "" : text));
                if (text == null) {
                    ((TextView) label).attr(new PrivacyBlock(13));
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }
}
