package runtime;

/**
 * A monitor attached to a UI task queue.
 */
public interface RenderMonitor {
}
