package menu;

import android.view.MenuItem;

/** Hears a menu's item clicks and mode changes. */
public interface MenuCallback {
    boolean onMenuItemClick(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
