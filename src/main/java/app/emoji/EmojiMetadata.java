/*
 * Pairs an emoji typeface with its metadata, and finds that metadata in a memory-mapped OpenType
 * font by walking the font's table directory and then the meta table's data maps.
 */
package app.emoji;

import android.graphics.Typeface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

/**
 * An emoji font and the emoji metadata read from it.
 */
public final class EmojiMetadata {
    private static final int META_TABLE = 0x6d657461;
    private static final int EMOJI_DATA = 0x456d6a69;

    public final Typeface typeface;
    public final Object metadataList;

    public EmojiMetadata(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }

    /**
     * The emoji metadata of an OpenType font: the "Emji" data of its "meta" table.
     */
    public static ByteBuffer readMetadataList(MappedByteBuffer font) {
        font.order(ByteOrder.BIG_ENDIAN);
        // numTables is an unsigned 16-bit field at offset 4, so it is masked to keep the count
        // non-negative.
        int tables = font.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            // Table records follow the 12-byte header, 16 bytes each; for example, record 2 starts
            // at 44.
            int record = 12 + i * 16;
            if (font.getInt(record) != META_TABLE) {
                continue;
            }
            int meta = font.getInt(record + 8);
            // The meta table holds its data map count at offset 12, followed by 12-byte maps (tag,
            // offset, length).
            for (int j = 0, maps = font.getInt(meta + 12); j < maps; j++) {
                int map = meta + 16 + j * 12;
                if (font.getInt(map) == EMOJI_DATA) {
                    ByteBuffer data = font.duplicate();
                    // A data map's offset counts from the start of the meta table.
                    data.position(meta + font.getInt(map + 4));
                    data.limit(data.position() + font.getInt(map + 8));
                    return data.slice();
                }
            }
        }
        throw new IllegalStateException("Cannot read metadata.");
    }
}
