package widgets;

import app.dispatch.DispatchCallback;
import buttons.ButtonAttr;
import views.TextView;

/** A button: a box with a centred title, darkened while pressed. */
public class ButtonView extends ui.ViewContainer {
    @Override
    public ui.ViewNode createNode() {
        return new ButtonAttr();
    }

    @Override
    public events.Event createEvent() {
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
            // a Text child under the title block (DispatchCallback's else kind)
            addChild(new TextView(), new DispatchCallback(this, attr.titleAttr, 18));
        }
    }
}
