package disk;

/** Gives a decode job its disk cache. */
public interface CacheProvider {
}
