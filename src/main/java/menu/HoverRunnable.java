package menu;

import java.util.List;

import app.content.ContentHolder;

/**
 * Runs when the pointer has rested on an item: the menus shown after the hovered one (from
 * nextInfo on) close, and the item's own sub-menu, if any, shows after it.
 */
public final class HoverRunnable implements Runnable {
    public final ContentHolder holder;
    public final MenuInfo nextInfo;
    public final MenuItemModel item;
    public final MenuModel menu;

    public HoverRunnable(ContentHolder holder, MenuInfo nextInfo, MenuItemModel item, MenuModel menu) {
        this.holder = holder;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        List<MenuInfo> showingMenus = ((CascadingPopup) holder.getValue()).showingMenus;
        if (nextInfo != null) {
            List<MenuInfo> closing = showingMenus.subList(showingMenus.indexOf(nextInfo), showingMenus.size());
            for (MenuInfo info : closing) {
                info.menu.close(false);
            }
            closing.clear();
        }
        if (item.subMenu != null) {
            showingMenus.add(new MenuInfo(item.subMenu));
        }
    }
}
