package image.gif.decode;

import android.util.Log;

import b1.e0_2;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements z0.j_2
{
	public final ArrayList parsers;
	public final a_2 gifDecoder;
	public final c1.g_2 byteArrayPool;

	public StreamGifDecoder(ArrayList arrayList, a_2 gifDecoder, c1.g_2 byteArrayPool)
	{
		this.parsers = arrayList;
		this.gifDecoder = gifDecoder;
		this.byteArrayPool = byteArrayPool;
	}

	@Override
	public final e0_2 a(Object source, int width, int height, z0.h_2 decodeOptions)
	{
		InputStream is = (InputStream)source;
		byte[] byteArray;
		ByteArrayOutputStream os = new ByteArrayOutputStream(16384);
		byteArray = null;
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
			if (Log.isLoggable("StreamGifDecoder", 5)) {
				Log.w("StreamGifDecoder", "Error reading data from stream", e);
			}
		}

		if (byteArray != null) {
			source = byteArray;
		}
		else {
			source = null;
		}

		if (source == null) {
			return null;
		}

		final ByteBuffer buffer = ByteBuffer.wrap((byte[]) source);
		return gifDecoder.a(buffer, width, height, decodeOptions);
	}

	@Override
	public final boolean b(Object source, z0.h_2 options) throws IOException
	{
		InputStream is = (InputStream)source;
		return !(Boolean)options.c(i_2.b) && z0.d_2.b(parsers, is,byteArrayPool) == ImageHeaderParser.ImageType.GIF;
	}
}
