/*
 * Creates threads named "glide-<name>-thread-<n>", numbering them 0, 1, 2 in creation order;
 * newThread is synchronized so threads created at the same time never share a number.
 */
package concurrent;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String name;
    public int threadCount;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        Thread result = new NamedThread(this, runnable, "glide-" + name + "-thread-" + threadCount);
        threadCount++;
        return result;
    }
}
