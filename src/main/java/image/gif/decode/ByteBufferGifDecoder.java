package image.gif.decode;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;

import engine.DecodedResource;

import java.io.IOException;
import java.nio.ByteBuffer;

import load.DecodeOptions;

/**
 * Decodes GIF bytes with the platform ImageDecoder (an animated drawable when the GIF has several
 * frames), scaled to width x height when both are given.
 */
public final class ByteBufferGifDecoder
{
	public final DecodedResource decode(ByteBuffer buffer, int width, int height, DecodeOptions options) throws IOException
	{
		Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(buffer), (decoder, info, source) -> {
			if (width > 0 && height > 0)
				decoder.setTargetSize(width, height);
		});
		return new DecodedResource(drawable);
	}
}
