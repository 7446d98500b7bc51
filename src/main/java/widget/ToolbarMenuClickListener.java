package widget;

/** A toolbar's listener of its menu view's item clicks. */
public final class ToolbarMenuClickListener {
    public final Object toolbar;

    public ToolbarMenuClickListener(Object toolbar) {
        this.toolbar = toolbar;
    }
}
