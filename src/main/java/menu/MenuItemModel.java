package menu;

/** An item of a menu; subMenu is the menu it opens, if any. */
public final class MenuItemModel {
    public SubMenuModel subMenu;
}
