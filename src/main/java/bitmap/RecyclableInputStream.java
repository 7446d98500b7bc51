/*
 * Buffered, markable stream whose buffer comes from a byte array pool and goes back to it on close.
 */
package bitmap;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import recycle.ByteArrayPool;

public final class RecyclableInputStream extends BufferedInputStream {
    public final ByteArrayPool byteArrayPool;

    public RecyclableInputStream(InputStream inputStream, ByteArrayPool byteArrayPool) {
        super(inputStream, 1);
        this.byteArrayPool = byteArrayPool;
        this.buf = (byte[]) byteArrayPool.obtain(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        byte[] buffer = this.buf;
        super.close();
        byteArrayPool.release(buffer);
    }
}
