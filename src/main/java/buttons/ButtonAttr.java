package buttons;

/** A button's box, its title's attribute block and its pressed colour. */
public class ButtonAttr extends ui.ContainerAttr {
    public kotlin.jvm.functions.Function1 titleAttr;
    public ui.Color highlightBackgroundColor;
}
