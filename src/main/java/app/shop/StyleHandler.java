package app.shop;

public final class StyleHandler implements functions.Lambda1 {

    public final int kind;
    public final ui.RgbaColor style;

    public StyleHandler(final ui.RgbaColor style, final int kind) {
        this.kind = kind;
        this.style = style;
    }

    @Override
    public final Object invoke(final Object arg0) {
        switch (this.kind) {
            case 0: {
                final ui.Attrs attr = (views.ViewAttrs) arg0;
                runtime.Checks.checkNotNullParameter(attr, "$this$attr");
                attr.absoluteFill();
                attr.height(attr.getPageMetrics().topInset + 30f);
                attr.backgroundColor(this.style);
                break;
            }
            case 1: {
                final ui.Attrs attr = (views.ViewAttrs) arg0;
                runtime.Checks.checkNotNullParameter(attr, "$this$attr");
                attr.absoluteFill();
                attr.backgroundColor(this.style);
                break;
            }
            case 2: {
                final ui.ViewNode View = (views.ContainerNode) arg0;
                runtime.Checks.checkNotNullParameter(View, "$this$View");
                View.attr(new StyleHandler(this.style, 3));
                break;
            }
            case 3: {
                final ui.Attrs attr = (views.ViewAttrs) arg0;
                runtime.Checks.checkNotNullParameter(attr, "$this$attr");
                attr.absoluteFill();
                attr.backgroundColor(this.style);
                break;
            }
            default: {
                final widgets.ButtonAttrs attr = (widgets.ButtonAttrs) arg0;
                runtime.Checks.checkNotNullParameter(attr, "$this$attr");
                attr.titleInit = new StyleBuilder(20);
                attr.padding(0f, 12f, 36f, 12f);
                attr.minHeight(56f);
                attr.backgroundColor(this.style);
                attr.highlightBackground = ui.RgbaColor.HIGHLIGHT.withAlpha(0.1f);
                attr.cornerRadius(12f);
                break;
            }
        }
        return core.VoidResult.INSTANCE;
    }

}
