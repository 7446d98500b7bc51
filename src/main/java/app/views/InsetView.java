package app.views;

import app.bridge.PropertyTarget;

/** Holds the target that takes a scroll view's content inset (DeferredAction kind 17 resets it). */
public final class InsetView {
    public PropertyTarget insetTarget;
}
