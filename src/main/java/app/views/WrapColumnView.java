package app.views;

import android.content.Context;

/** The column form of WrapRowView: its children wrap onto new columns. */
public class WrapColumnView extends WrapRowView {
    public WrapColumnView(Context context) {
        super(context);
    }
}
