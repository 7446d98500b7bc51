/*
 * Decodes a GIF from an input stream by reading the whole stream into a byte array and handing it,
 * wrapped in a ByteBuffer, to the ByteBuffer-based GIF decoder. The handles check reads the stream
 * header through the type parsers and the byte array pool. It accepts the stream only when the
 * header is a GIF and animation is not disabled in the options.
 */
package image.gif.decode;

import android.util.Log;

import engine.DecodedResource;

import load.DecodeOptions;
import load.ImageHeaderUtils;
import load.ImageTypeParser;
import load.ResourceDecoder;

import recycle.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder
{
	public final ArrayList parsers;
	public final ByteBufferGifDecoder gifDecoder;
	public final ByteArrayPool byteArrayPool;

	public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder gifDecoder, ByteArrayPool byteArrayPool)
	{
		this.parsers = parsers;
		this.gifDecoder = gifDecoder;
		this.byteArrayPool = byteArrayPool;
	}

	@Override
	public final DecodedResource decode(Object source, int width, int height, DecodeOptions decodeOptions) throws IOException
	{
		InputStream is = (InputStream)source;
		byte[] byteArray = null;
		// The stream is copied 16 KB at a time until read returns -1, so the whole file sits in
		// memory before decoding starts.
		ByteArrayOutputStream os = new ByteArrayOutputStream(16384);
		try
		{
			byte[] temp = new byte[16384];
			while (true) {
				int length = is.read(temp);
				if (length == -1) {
					os.flush();
					break;
				}
				os.write(temp, 0, length);
			}
			byteArray = os.toByteArray();
		} catch (IOException e) {
			if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
				Log.w("StreamGifDecoder", "Error reading data from stream", e);
			}
		}

		// A read error is only logged and leaves the array null, so the caller gets null instead
		// of an exception.
		if (byteArray == null) {
			return null;
		}

		final ByteBuffer buffer = ByteBuffer.wrap(byteArray);
		return gifDecoder.decode(buffer, width, height, decodeOptions);
	}

	@Override
	public final boolean handles(Object source, DecodeOptions options) throws IOException
	{
		InputStream is = (InputStream)source;
		return !(Boolean)options.get(GifOptions.DISABLE_ANIMATION) && ImageHeaderUtils.getType(parsers, is,byteArrayPool) == ImageTypeParser.ImageType.GIF;
	}
}
