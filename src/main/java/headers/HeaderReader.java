package headers;

import java.io.IOException;

/** Reads the start of an image's data for its header: single bytes, big-endian shorts, skips. */
public interface HeaderReader {
    short readByte() throws IOException;

    int readUnsignedShort() throws IOException;

    long skip(long count) throws IOException;
}
