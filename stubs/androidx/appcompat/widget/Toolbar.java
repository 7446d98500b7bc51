/*
 * Stand-in for appcompat's Toolbar (it comes only as an AAR): the platform's Toolbar with a menu
 * host, whose providers (menuHost.providers) are asked about a clicked menu item before the
 * toolbar's own listener.
 */
package androidx.appcompat.widget;

import android.content.Context;

import androidx.core.view.MenuProvider;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends android.widget.Toolbar {
    public final MenuHost menuHost = new MenuHost();
    public OnMenuItemClickListener onMenuItemClickListener;

    public Toolbar(Context context) {
        super(context);
    }

    public void addMenuProvider(MenuProvider provider) {
        menuHost.providers.add(provider);
    }

    @Override
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        super.setOnMenuItemClickListener(listener);
        onMenuItemClickListener = listener;
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList<MenuProvider> providers = new CopyOnWriteArrayList<>();
    }
}
