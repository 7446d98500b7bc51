package app.views;

import android.content.Context;
import android.widget.FrameLayout;

import app.props.PropertyBag;

/** A row whose children wrap onto new lines; with prop isLineBreakMargin "1" it reports onLineBreakMargin. */
public class WrapRowView extends FrameLayout {
    public PropertyBag props;
    private final ViewEvents events = new ViewEvents();

    public WrapRowView(Context context) {
        super(context);
    }

    public ViewEvents events() {
        return events;
    }
}
