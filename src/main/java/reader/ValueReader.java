package reader;

/**
 * Handed to the length filters at construction; they keep no reference to it.
 */
public interface ValueReader {
}
