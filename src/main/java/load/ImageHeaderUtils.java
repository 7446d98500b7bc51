/*
 * Asks a list of ImageTypeParser instances, in order, for an image's orientation or type, and
 * returns the first known answer. Both methods wrap a stream without mark support in a
 * RecyclableInputStream backed by the byte array pool. They mark it once and reset it after every
 * parser, even one that throws, so each parser reads from the same starting position. A null
 * stream yields -1 or UNKNOWN without consulting any parser.
 */
package load;

import bitmap.RecyclableInputStream;
import recycle.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class ImageHeaderUtils {
    public static int getOrientation(List parsers, InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException {
        int orientation = -1;
        if (inputStream == null) {
            return -1;
        }
        InputStream markableStream = inputStream;
        if (!inputStream.markSupported()) {
            markableStream = new RecyclableInputStream(inputStream, byteArrayPool);
        }
        // 5 MiB read-ahead limit while the parsers inspect the header
        markableStream.mark(5242880);
        int size = parsers.size();
        for (int index = 0; index < size; index++) {
            ImageTypeParser imageTypeParser = (ImageTypeParser) parsers.get(index);
            int result;
            try {
                result = imageTypeParser.getOrientation(markableStream, byteArrayPool);
            } finally {
                // Reset in finally, so a parser that throws still leaves the stream rewound for
                // the caller.
                markableStream.reset();
            }
            // -1 means this parser could not tell; for parsers answering -1 then 6 the result is
            // 6, and later parsers are not asked.
            if (result != -1) {
                orientation = result;
                break;
            }
        }
        return orientation;
    }

    public static ImageTypeParser.ImageType getType(List parsers, InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageTypeParser.ImageType.UNKNOWN;
        }
        InputStream markableStream = inputStream;
        if (!inputStream.markSupported()) {
            markableStream = new RecyclableInputStream(inputStream, byteArrayPool);
        }
        markableStream.mark(5242880);
        int size = parsers.size();
        ImageTypeParser.ImageType type;
        for (int index = 0; index < size; index++) {
            ImageTypeParser imageTypeParser = (ImageTypeParser) parsers.get(index);
            try {
                type = imageTypeParser.getTypeFromStream(markableStream);
            } finally {
                markableStream.reset();
            }
            // An empty list, or parsers that all answer UNKNOWN, fall through to the UNKNOWN
            // return below.
            if (type != ImageTypeParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageTypeParser.ImageType.UNKNOWN;
        return type;
    }
}
