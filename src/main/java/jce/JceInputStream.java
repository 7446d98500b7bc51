/*
 * Reads back fields laid out as JceOutputStream writes them. Each typed read calls find, which
 * scans for the tag and leaves that field's type in the shared type field; it then decodes at the
 * returned position through number or value. find must run first so that type matches the
 * position. Numbers convert from whatever numeric type was stored, and a prototype chooses the
 * shape of non-numeric results.
 */
package jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tagged fields that JceOutputStream writes, in any order. An absent field gives the
 * value passed in (numbers), false, or null; an absent required field is an error.
 */
public final class JceInputStream {
    private final ByteBuffer buffer;
    private byte type;

    public JceInputStream(byte[] data) {
        buffer = ByteBuffer.wrap(data);
    }

    public int readInt(int value, int tag, boolean required) {
        int at = find(tag, required);
        // writeInt(7, 3) stores tag 3, type INT and four value bytes, so find returns 2 and number
        // reads 7 there. A missing optional tag returns value unchanged.
        return at < 0 ? value : number(at).intValue();
    }

    public long readLong(long value, int tag, boolean required) {
        int at = find(tag, required);
        return at < 0 ? value : number(at).longValue();
    }

    public float readFloat(float value, int tag, boolean required) {
        int at = find(tag, required);
        return at < 0 ? value : number(at).floatValue();
    }

    public double readDouble(double value, int tag, boolean required) {
        int at = find(tag, required);
        return at < 0 ? value : number(at).doubleValue();
    }

    public boolean readBoolean(int tag, boolean required) {
        int at = find(tag, required);
        // An absent optional field reads as false, and any stored nonzero number reads as true.
        return at >= 0 && number(at).intValue() != 0;
    }

    public String readString(int tag, boolean required) {
        int at = find(tag, required);
        return at < 0 ? null : (String) value("", at);
    }

    public byte[] readBytes(int tag, boolean required) {
        int at = find(tag, required);
        return at < 0 ? null : (byte[]) value(new byte[0], at);
    }

    /**
     * The prototype's first element sets the element shape. It is only read when the stored list
     * has elements.
     */
    public Object readList(List<?> prototype, int tag, boolean required) {
        int at = find(tag, required);
        return at < 0 ? null : value(prototype, at);
    }

    public JceData readStruct(JceData prototype, int tag, boolean required) {
        int at = find(tag, required);
        return at < 0 ? null : (JceData) value(prototype, at);
    }

    /** Position of the value of the field with this tag, or -1; sets type. */
    private int find(int tag, boolean required) {
        // Every lookup scans from position 0 and steps over each field by its type. Tags compare
        // as unsigned bytes, so only tags 0 to 255 can match.
        for (int at = 0; at < buffer.limit(); at = skip(at + 2)) {
            type = buffer.get(at + 1);
            if ((buffer.get(at) & 0xff) == tag) {
                return at + 2;
            }
        }
        if (required) {
            throw new IllegalStateException("required tag " + tag + " is missing");
        }
        return -1;
    }

    /** Position after the value of the current type at this position. */
    private int skip(int at) {
        // at is the value position, so the type byte sits just before it. Any code other than the
        // five numeric ones is read as a four-byte length followed by that many bytes.
        switch (buffer.get(at - 1)) {
            case JceOutputStream.BYTE:
                return at + 1;
            case JceOutputStream.INT:
            case JceOutputStream.FLOAT:
                return at + 4;
            case JceOutputStream.LONG:
            case JceOutputStream.DOUBLE:
                return at + 8;
            default:
                return at + 4 + buffer.getInt(at);
        }
    }

    private Number number(int at) {
        switch (type) {
            case JceOutputStream.BYTE:
                return buffer.get(at);
            case JceOutputStream.INT:
                return buffer.getInt(at);
            case JceOutputStream.LONG:
                return buffer.getLong(at);
            case JceOutputStream.FLOAT:
                return buffer.getFloat(at);
            case JceOutputStream.DOUBLE:
                return buffer.getDouble(at);
            default:
                throw new IllegalStateException("type " + type + " is not a number");
        }
    }

    /** The value at this position, of the current type, shaped like the prototype. */
    private Object value(Object prototype, int at) {
        if (prototype instanceof Boolean) {
            return number(at).intValue() != 0;
        } else if (prototype instanceof Byte) {
            return number(at).byteValue();
        } else if (prototype instanceof Integer) {
            return number(at).intValue();
        } else if (prototype instanceof Long) {
            return number(at).longValue();
        } else if (prototype instanceof Float) {
            return number(at).floatValue();
        } else if (prototype instanceof Double) {
            return number(at).doubleValue();
        }
        byte[] content = new byte[buffer.getInt(at)];
        // buffer wraps its array from offset 0, so buffer positions index the array directly; the
        // copy skips the four-byte length.
        System.arraycopy(buffer.array(), at + 4, content, 0, content.length);
        if (prototype instanceof String) {
            return new String(content, StandardCharsets.UTF_8);
        } else if (prototype instanceof byte[]) {
            return content;
        } else if (prototype instanceof List) {
            JceInputStream items = new JceInputStream(content);
            int count = items.buffer.getInt(0);
            List<Object> list = new ArrayList<>(count);
            // Values start at 5: four bytes of count plus the first type byte. skip gives the next
            // type byte's position, and + 1 steps past it.
            for (int i = 0, item = 5; i < count; i++, item = items.skip(item) + 1) {
                items.type = items.buffer.get(item - 1);
                list.add(items.value(((List<?>) prototype).get(0), item));
            }
            return list;
        }
        try {
            // The prototype only supplies the class. A fresh instance comes from its no-argument
            // constructor and reads its fields from the nested bytes.
            JceData struct = ((JceData) prototype).getClass().getDeclaredConstructor().newInstance();
            struct.readFrom(new JceInputStream(content));
            return struct;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
