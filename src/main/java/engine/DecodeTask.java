package engine;

import disk.CacheProvider;

/** A decode job: it reads through the disk-cache provider and goes back to its pool when done. */
public final class DecodeTask {
    public final CacheProvider cacheProvider;
    public final JobPool pool;

    public DecodeTask(CacheProvider cacheProvider, JobPool pool) {
        this.cacheProvider = cacheProvider;
        this.pool = pool;
    }
}
