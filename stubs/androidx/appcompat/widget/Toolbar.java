/*
 * Stand-in for the AndroidX toolbar, which the registries here do not serve: the platform toolbar.
 */
package androidx.appcompat.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }
}
