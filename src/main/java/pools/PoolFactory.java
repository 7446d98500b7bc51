package pools;

/** Makes a new object for a pool that has none left. */
public interface PoolFactory {
    Object create();
}
