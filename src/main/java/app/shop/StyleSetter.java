/*
 * Shared layout callbacks exposed as static instances, one for each id from 0 to 5. invoke casts
 * its argument to a list or container attribute and applies a fixed layout. privacyPageStyle is
 * the root style of the NavBuilder body.
 */
package app.shop;

public final class StyleSetter implements kotlin.jvm.functions.Function1 {
    public static final StyleSetter fillStyle = new StyleSetter(0);
    public static final StyleSetter homePageStyle = new StyleSetter(1);
    public static final StyleSetter centeredStyle = new StyleSetter(2);
    public static final StyleSetter spaceAroundStyle = new StyleSetter(3);
    public static final StyleSetter privacyPageStyle = new StyleSetter(4);
    public static final StyleSetter insetColumnStyle = new StyleSetter(5);
    /**
     * The static instances with ids 0 to 4 have their own cases; id 5 (insetColumnStyle) and any
     * other id run the default.
     */
    public final int id;

    public StyleSetter(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                ui.ViewNode attr = (views.ListAttr) obj;
                attr.flexFill();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ui.ContainerAttr attr = (ui.ContainerAttr) obj;
                attr.setBackgroundColor(ui.Color.WHITE);
                // Only the first padding value is set, to the status bar height; the other three
                // are NaN. Cases 1 and 4 apply the same settings.
                attr.padding(attr.pagerData().statusBarHeight, Float.NaN, Float.NaN, Float.NaN);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ui.ContainerAttr attr = (views.DivAttr) obj;
                attr.allCenter();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                ui.ContainerAttr attr = (views.DivAttr) obj;
                attr.padding(8.0F, 8.0F, 0.0F, 8.0F);
                attr.justifyContent(layout.JustifyContent.SPACE_AROUND);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                ui.ContainerAttr attr = (ui.ContainerAttr) obj;
                attr.setBackgroundColor(ui.Color.WHITE);
                attr.padding(attr.pagerData().statusBarHeight, Float.NaN, Float.NaN, Float.NaN);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                views.ListAttr attr = (views.ListAttr) obj;
                // The default stacks items in a column, fills the available space and keeps a
                // margin of 12 on each side.
                attr.flexDirection(layout.FlexDirection.COLUMN);
                attr.flexFill();
                attr.setMargin(12.0F, 12.0F, 12.0F, 12.0F);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
