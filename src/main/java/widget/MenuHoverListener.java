package widget;

import android.view.MenuItem;

import menu.MenuItemModel;
import menu.MenuModel;

/** Hears the pointer come to rest on a menu's item (dispatchDelayedSelection) and leave it (removeMessages). */
public interface MenuHoverListener {
    void removeMessages(MenuModel menu, MenuItem item);

    void dispatchDelayedSelection(MenuModel menu, MenuItemModel item);
}
