/*
 * Stand-in for appcompat's ActionMenuView (it comes only as an AAR): the platform's ActionMenuView,
 * with onMenuItemClickListener, the listener of its item clicks (a toolbar's
 * widget.ToolbarMenuClickListener).
 */
package androidx.appcompat.widget;

import android.content.Context;

public class ActionMenuView extends android.widget.ActionMenuView {
    public Object onMenuItemClickListener;

    public ActionMenuView(Context context) {
        super(context);
    }
}
