/*
 * Reads image type and orientation from header bytes through ImageHeaderUtils and a list of
 * parsers, using streams that do not support mark. It also shows that DecodeOptions take part in
 * equality, hashing and the disk cache key through their option values. A separately built Option
 * with the same default and key string counts as the same key. The GIF and JPEG fixtures are
 * public so that the decoder test can reuse them.
 */
package load;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import image.gif.decode.GifOptions;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import recycle.ByteArrayPool;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderUtilsTest {
    /** A 1x1 GIF. */
    public static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, -1, -1, -1, 0, 0, 0,
            0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};
    /** A JPEG header with an EXIF orientation of 6 (rotate 90). */
    public static final byte[] JPEG = {-1, (byte) 0xD8, -1, (byte) 0xE1, 0, 0x22, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0, 0x2A, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, -1, (byte) 0xD9};

    /**
     * markSupported returns false, so header reading cannot rely on mark and reset of the stream.
     */
    private static InputStream unmarkable(byte[] bytes) {
        return new ByteArrayInputStream(bytes) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    /**
     * The result is the SHA-256 of whatever the options add to the disk cache key. Equal options
     * must give equal bytes.
     */
    private static byte[] digest(DecodeOptions options) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void typeAndOrientationComeFromTheHeader() throws Exception {
        List<ImageTypeParser> parsers = List.of(new DefaultImageTypeParser());
        ByteArrayPool pool = new ByteArrayPool();
        assertEquals(ImageTypeParser.ImageType.GIF, ImageHeaderUtils.getType(parsers, unmarkable(GIF), pool));
        assertEquals(ImageTypeParser.ImageType.JPEG, ImageHeaderUtils.getType(parsers, unmarkable(JPEG), pool));
        assertEquals(6, ImageHeaderUtils.getOrientation(parsers, unmarkable(JPEG), pool));
        // The GIF has no orientation, so the result is -1.
        assertEquals(-1, ImageHeaderUtils.getOrientation(parsers, unmarkable(GIF), pool));
        // With no parsers the type is UNKNOWN, even for valid GIF bytes.
        assertEquals(ImageTypeParser.ImageType.UNKNOWN, ImageHeaderUtils.getType(List.of(), unmarkable(GIF), pool));
    }

    @Test
    public void decodeOptionsAreCacheKeys() throws Exception {
        DecodeOptions first = new DecodeOptions();
        DecodeOptions second = new DecodeOptions();
        // An option that was never set reads as its default, FALSE.
        assertEquals(Boolean.FALSE, first.get(GifOptions.DISABLE_ANIMATION));
        second.values.put(GifOptions.DISABLE_ANIMATION, true);
        assertEquals(Boolean.TRUE, second.get(GifOptions.DISABLE_ANIMATION));
        assertFalse(first.equals(second));
        // The cache key changes with the option value, as well as equality.
        assertFalse(MessageDigest.isEqual(digest(first), digest(second)));

        // This is a new Option instance with the same default and key string. Setting it to true
        // makes first match second in equality, hash and digest, so options are identified by key,
        // not by instance.
        first.values.put(Option.of(Boolean.FALSE, "image.gif.decode.GifOptions.DisableAnimation"), true);
        assertEquals(second, first);
        assertEquals(second.hashCode(), first.hashCode());
        assertArrayEquals(digest(second), digest(first));
    }
}
