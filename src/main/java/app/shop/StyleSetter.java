package app.shop;

public final class StyleSetter implements functions.Lambda1 {
    public static final StyleSetter plainStyle = new StyleSetter(0);
    public static final StyleSetter boldStyle = new StyleSetter(1);
    public static final StyleSetter rowStyle = new StyleSetter(2);
    public static final StyleSetter centerStyle = new StyleSetter(3);
    public static final StyleSetter spacedStyle = new StyleSetter(4);
    public static final StyleSetter summaryStyle = new StyleSetter(5);
    public final int id;

    public StyleSetter(int id) {
        this.id = id;
    }

    @Override // functions.Lambda1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                ui.Attr attr = (views.ListAttr) obj;
                attr.flexFill();
                return core.VoidResult.INSTANCE;
            }
            case 1: {
                ui.ContainerAttr attr = (ui.ContainerAttr) obj;
                attr.backgroundColor(ui.Color.WHITE);
                com.bumptech.glide.d_2.I(attr, attr.pagerData().statusBarHeight, 0.0F, 0.0F, 14);
                return core.VoidResult.INSTANCE;
            }
            case 2: {
                ui.ContainerAttr attr = (views.DivAttr) obj;
                attr.allCenter();
                return core.VoidResult.INSTANCE;
            }
            case 3: {
                ui.ContainerAttr attr = (views.DivAttr) obj;
                attr.padding(8.0F, 8.0F, 0.0F, 8.0F);
                attr.justifyContent(layout.JustifyContent.SPACE_AROUND);
                return core.VoidResult.INSTANCE;
            }
            case 4: {
                ui.ContainerAttr attr = (ui.ContainerAttr) obj;
                attr.backgroundColor(ui.Color.WHITE);
                com.bumptech.glide.d_2.I(attr, attr.pagerData().statusBarHeight, 0.0F, 0.0F, 14);
                return core.VoidResult.INSTANCE;
            }
            default: {
                views.ListAttr attr = (views.ListAttr) obj;
                attr.flexDirection(layout.FlexDirection.COLUMN);
                attr.flexFill();
                attr.margin(12.0F, 12.0F, 12.0F, 12.0F);
                return core.VoidResult.INSTANCE;
            }
        }
    }
}
