/*
 * Tells an image's type from its first bytes (GIF, JPEG, PNG, WEBP) and reads its EXIF orientation.
 */
package load;

import android.media.ExifInterface;

import recycle.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Names an image's type by reading at most its first 12 bytes, from a buffer or a stream, and
 * matching them against fixed signatures in typeOf; both type methods end there. Orientation is
 * read separately through ExifInterface.
 */
public final class DefaultImageTypeParser implements ImageTypeParser {
    @Override
    public ImageType getTypeFromBuffer(ByteBuffer byteBuffer) {
        // The duplicate shares content but has its own position, so reading the header leaves the
        // caller's buffer position where it was.
        ByteBuffer header = byteBuffer.duplicate();
        byte[] bytes = new byte[Math.min(12, header.remaining())];
        header.get(bytes);
        return typeOf(bytes, bytes.length);
    }

    @Override
    public ImageType getTypeFromStream(InputStream inputStream) throws IOException {
        byte[] bytes = new byte[12];
        int length = 0;
        int read;
        // A read may return fewer bytes than asked, so this loops until 12 are held or the stream
        // ends.
        while (length < bytes.length && (read = inputStream.read(bytes, length, bytes.length - length)) > 0) {
            length += read;
        }
        return typeOf(bytes, length);
    }

    // -1 when the image carries no EXIF orientation
    @Override
    public int getOrientation(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException {
        int orientation = new ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        return orientation == ExifInterface.ORIENTATION_UNDEFINED ? -1 : orientation;
    }

    private static ImageType typeOf(byte[] bytes, int length) {
        // ISO_8859_1 maps each byte to the char of equal value, so byte signatures compare as
        // strings.
        String header = new String(bytes, 0, length, StandardCharsets.ISO_8859_1);
        if (header.startsWith("GIF8")) {
            return ImageType.GIF;
        } else if (header.startsWith("\u00ff\u00d8\u00ff")) {
            return ImageType.JPEG;
        } else if (header.startsWith("\u0089PNG")) {
            return ImageType.PNG;
        } else if (header.startsWith("RIFF") && header.startsWith("WEBP", 8)) {
            return ImageType.WEBP;
        }
        return ImageType.UNKNOWN;
    }
}
