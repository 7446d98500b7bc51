/*
 * Stand-in for the map SDK's render-side owner of a vector overlay: it has the overlay's id and
 * keeps the events dispatched to the UI layer, as name and JSON pairs, in order.
 */
package com.tencent.mapsdk.internal;

import java.util.ArrayList;
import java.util.List;

public class OverlayHost {
    private final String overlayId;
    public final List<String[]> events = new ArrayList<>();

    public OverlayHost(String overlayId) {
        this.overlayId = overlayId;
    }

    public String getOverlayId() {
        return overlayId;
    }

    public void dispatchEvent(String eventName, String json) {
        events.add(new String[] {eventName, json});
    }
}
