/*
 * Wraps one untyped list of children, empty when constructed.
 */
package ui;

import java.util.ArrayList;

public final class ChildList {
    public final ArrayList children;
    public ChildList() {
        this.children = new ArrayList();
    }
}
