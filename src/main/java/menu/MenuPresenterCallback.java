package menu;

/** Hears a menu presenter: canCollapse when a sub-menu opens (true: handled), notifyMenuChanged when a menu closes. */
public interface MenuPresenterCallback {
    boolean canCollapse(MenuModel menu);

    void notifyMenuChanged(MenuModel menu, boolean allMenusAreClosing);
}
