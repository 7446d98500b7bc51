/*
 * Checks StreamGifDecoder, which is built from a parser list, a byte-buffer GIF decoder and a byte
 * array pool. It uses the stream header to decide whether it handles the data: it accepts the GIF
 * fixture and rejects the JPEG fixture. It decodes to a Drawable at the requested size. Setting
 * DISABLE_ANIMATION in the options makes it decline the GIF.
 */
package image.gif.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import load.DecodeOptions;
import load.DefaultImageTypeParser;
import load.ImageHeaderUtilsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import recycle.ByteArrayPool;

@RunWith(RobolectricTestRunner.class)
public class StreamGifDecoderTest {
    @Test
    public void decodesAGifFromAStream() throws Exception {
        StreamGifDecoder decoder = new StreamGifDecoder(new ArrayList<>(List.of(new DefaultImageTypeParser())),
                new ByteBufferGifDecoder(), new ByteArrayPool());
        DecodeOptions options = new DecodeOptions();
        // Each call gets a new stream, so the header read by one check never affects the next.
        assertTrue(decoder.handles(new ByteArrayInputStream(ImageHeaderUtilsTest.GIF), options));
        assertFalse(decoder.handles(new ByteArrayInputStream(ImageHeaderUtilsTest.JPEG), options));

        // The arguments 4 and 6 are the requested width and height. The drawable reports that
        // size, not the 1x1 size of the fixture.
        Drawable drawable = (Drawable) decoder.decode(new ByteArrayInputStream(ImageHeaderUtilsTest.GIF), 4, 6, options).value;
        assertEquals(4, drawable.getIntrinsicWidth());
        assertEquals(6, drawable.getIntrinsicHeight());

        options.values.put(GifOptions.DISABLE_ANIMATION, true);
        // This is the same GIF as before. Only the option differs, so the refusal comes from
        // DISABLE_ANIMATION.
        assertFalse(decoder.handles(new ByteArrayInputStream(ImageHeaderUtilsTest.GIF), options));
    }
}
