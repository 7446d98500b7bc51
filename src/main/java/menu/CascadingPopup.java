package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Menus shown side by side, each opened from an item of the one before; hover actions wait on its handler. */
public final class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<MenuInfo> showingMenus = new ArrayList<>();
}
