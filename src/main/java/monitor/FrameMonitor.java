package monitor;

import java.util.ArrayList;

import runtime.RenderMonitor;

/**
 * Collects frame times (System.nanoTime) while it is active.
 */
public class FrameMonitor implements RenderMonitor {
    public final ArrayList<Long> frameTimes = new ArrayList<>();
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
