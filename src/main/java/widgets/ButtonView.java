package widgets;

import buttons.ButtonAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import views.TextView;

/** A button: a box with a centred title, darkened while pressed. */
public class ButtonView extends ui.ViewContainer {
    @Override
    public ui.ViewNode createNode() {
        return new ButtonAttr();
    }

    @Override
    public events.Event createPagerState() {
        return new ButtonEvent();
    }

    @Override
    public String viewName() {
        return "KRView";
    }

    /** Applies what the button's attribute block set: the highlight and the title. */
    void addTitle() {
        ButtonAttr attr = (ButtonAttr) viewAttr();
        attr.allCenter();
        if (attr.highlightBackgroundColor != null) {
            attr.setProp(String.valueOf(attr.highlightBackgroundColor.argb), "highlightBackgroundColor");
        }
        if (attr.titleAttr != null) {
            addChild(new TextView(), (Function1<Object, Object>) title -> {
                ((TextView) title).attr(attr.titleAttr);
                return Unit.INSTANCE;
            });
        }
    }
}
