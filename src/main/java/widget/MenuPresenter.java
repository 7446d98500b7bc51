package widget;

import menu.MenuModel;
import menu.MenuPresenterCallback;

/** Shows a menu and tells its callback when sub-menus open and menus close. */
public final class MenuPresenter {
    public MenuModel menu;
    public MenuPresenterCallback callback;
}
