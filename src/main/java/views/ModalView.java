/*
 * A div placed absolutely with all edges at zero, so it fills the container that lays it out.
 * layoutParent hands it to its page rather than to its declared parent.
 */
package views;

import layout.PositionEdge;
import layout.PositionType;
import pager.registry.PagerRegistry;

/** A layer over the whole page, wherever it is declared. */
public class ModalView extends DivView {
    public ModalView() {
        layoutNode.style.positionType = PositionType.ABSOLUTE;
        for (PositionEdge edge : PositionEdge.values()) {
            layoutNode.setPosition(edge, 0.0F);
        }
    }

    @Override
    public ui.ViewContainer layoutParent(ui.ViewContainer parent) {
        return PagerRegistry.pagerOf(parent);
    }
}
