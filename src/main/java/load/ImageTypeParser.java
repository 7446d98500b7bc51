/*
 * Contract for parsers that read an image header from a buffer or a stream to report its type, or
 * read a stream's orientation using pooled byte arrays.
 */
package load;

import recycle.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    enum ImageType {
        GIF,
        JPEG,
        PNG,
        WEBP,
        UNKNOWN
    }

    ImageTypeParser.ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

    ImageTypeParser.ImageType getTypeFromStream(InputStream inputStream) throws IOException;

    /**
     * Callers in ImageHeaderUtils treat -1 as no orientation found.
     */
    int getOrientation(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException;
}
