package engine;

import util.Pool;

/**
 * Keeps up to maxPoolSize released objects; acquire hands back the last one released, or null.
 */
public class SimplePool implements Pool {
    public final Object[] pool;
    public int poolSize;

    public SimplePool(int maxPoolSize) {
        this.pool = new Object[maxPoolSize];
    }

    @Override
    public boolean release(Object obj) {
        if (poolSize == pool.length) {
            return false;
        }
        pool[poolSize++] = obj;
        return true;
    }

    @Override
    public Object acquire() {
        if (poolSize == 0) {
            return null;
        }
        Object instance = pool[--poolSize];
        pool[poolSize] = null;
        return instance;
    }
}
