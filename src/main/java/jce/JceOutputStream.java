/*
 * Serializes tagged fields into a byte array in memory. Each public write goes through put(tag,
 * value), which writes the tag straight to bytes and then the type and value through out. Both
 * target the same stream, and DataOutputStream does not buffer, so the bytes stay in call order.
 * Lists and records are first written to a nested stream, whose bytes become one length-prefixed
 * block.
 */
package jce;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * Writes tagged fields: one byte of tag, one byte of type, then the value, big-endian. Strings,
 * byte arrays, lists and nested records carry their length in bytes before their content; a list
 * holds its element count and then each element as type and value.
 */
public final class JceOutputStream {
    /**
     * Codes shared with JceInputStream, which reads every code above DOUBLE as a length-prefixed
     * block.
     */
    static final byte BYTE = 0, INT = 1, LONG = 2, FLOAT = 3, DOUBLE = 4, STRING = 5, BYTES = 6, LIST = 7, STRUCT = 8;

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    public void writeByte(byte value, int tag) {
        put(tag, value);
    }

    public void writeInt(int value, int tag) {
        put(tag, value);
    }

    /**
     * The tag comes first here, as in writeString; the other writers take the value first.
     */
    public void writeLong(int tag, long value) {
        put(tag, value);
    }

    public void writeFloat(float value, int tag) {
        put(tag, value);
    }

    public void writeDouble(double value, int tag) {
        put(tag, value);
    }

    public void writeString(int tag, String value) {
        put(tag, value);
    }

    public void writeBytes(byte[] value, int tag) {
        put(tag, value);
    }

    public void writeList(Collection<?> value, int tag) {
        put(tag, value);
    }

    public void writeStruct(JceData value, int tag) {
        put(tag, value);
    }

    private void put(int tag, Object value) {
        // Only the low eight bits of tag are written.
        bytes.write(tag);
        put(value);
    }

    private void put(Object value) {
        try {
            // Booleans share the BYTE code as 1 or 0, and readBoolean turns any nonzero value back
            // into true.
            if (value instanceof Byte || value instanceof Boolean) {
                out.writeByte(BYTE);
                out.writeByte(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : (Byte) value);
            } else if (value instanceof Integer) {
                out.writeByte(INT);
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeByte(LONG);
                out.writeLong((Long) value);
            } else if (value instanceof Float) {
                out.writeByte(FLOAT);
                out.writeFloat((Float) value);
            } else if (value instanceof Double) {
                out.writeByte(DOUBLE);
                out.writeDouble((Double) value);
            } else if (value instanceof String) {
                block(STRING, ((String) value).getBytes(StandardCharsets.UTF_8));
            } else if (value instanceof byte[]) {
                block(BYTES, (byte[]) value);
            } else if (value instanceof Collection) {
                // Example: a list of two Integers holds a 4-byte count and two 5-byte items, 14
                // bytes in all. With the tag, type and length, the whole field takes 20 bytes.
                // Items carry no tags.
                JceOutputStream items = new JceOutputStream();
                items.out.writeInt(((Collection<?>) value).size());
                for (Object item : (Collection<?>) value) {
                    items.put(item);
                }
                block(LIST, items.toByteArray());
            } else if (value instanceof JceData) {
                JceOutputStream fields = new JceOutputStream();
                ((JceData) value).writeTo(fields);
                block(STRUCT, fields.toByteArray());
            } else {
                // Null, including a null list item, and any unsupported value end here.
                throw new IllegalArgumentException("cannot write " + value);
            }
        } catch (IOException e) {
            // DataOutputStream declares the IOException; it is rethrown unchecked so the writers
            // declare nothing.
            throw new IllegalStateException(e);
        }
    }

    private void block(byte type, byte[] content) throws IOException {
        out.writeByte(type);
        out.writeInt(content.length);
        out.write(content);
    }
}
