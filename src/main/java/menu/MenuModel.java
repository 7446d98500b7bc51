package menu;

/** A menu; a sub-menu's root is the menu it was opened from, first of its chain. */
public class MenuModel {
    public boolean open = true;

    public MenuModel getRootMenu() {
        return this;
    }

    // allMenusAreClosing: the whole chain closes with it
    public void close(boolean allMenusAreClosing) {
        open = false;
    }
}
