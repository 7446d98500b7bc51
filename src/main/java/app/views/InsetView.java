package app.views;

import app.bridge.PropertyTarget;

/** A view whose content inset is set on its inset target. */
public final class InsetView {
    public PropertyTarget insetTarget;
}
