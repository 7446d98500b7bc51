package app.style;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import reactive.StateDelegate;
import ui.Color;

/** A page-side layer with a reactive colour; DeferredAction's last kind tells whether a colour is set. */
public final class StyledLayer {
    public static final KProperty[] PROPERTIES = {
            new MutablePropertyReference1Impl(StyledLayer.class, "color", "getColor()Lui/Color;", 0)};
    public final StateDelegate colorDelegate = StateDelegate.observable(this, Color.DEFAULT);
}
