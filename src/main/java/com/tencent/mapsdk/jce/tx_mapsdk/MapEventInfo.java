/*
 * Describes one map event as a type code plus a parameter in three forms, an int, a String and a
 * byte array, serialized under JCE tags 0 to 3. readFrom and writeTo use the same tags. Only the
 * String and the byte array can be missing from the written stream.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class MapEventInfo extends JceData implements Cloneable {

    static byte[] cache_paramBytes;

    /**
     * 事件类型
     */
    public int type = 0;
    /**
     * 参数Int（INT类型的参数）
     */
    public int paramInt = 0;
    /**
     * 参数String（STRING类型的参数）
     */
    public String paramStr = "";
    /**
     * 参数Bytes（BYTES类型的参数）
     */
    public byte[] paramBytes = null;

    public MapEventInfo() {
    }

    public MapEventInfo(int type, int paramInt, String paramStr, byte[] paramBytes) {
        this.type = type;
        this.paramInt = paramInt;
        this.paramStr = paramStr;
        this.paramBytes = paramBytes;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // All tags are optional. type and paramInt keep their current values when their tags are
        // missing, while paramStr and paramBytes are replaced by whatever readString and readBytes
        // return.
        this.type = jceInputStream.readInt(this.type, 0, false);
        this.paramInt = jceInputStream.readInt(this.paramInt, 1, false);
        this.paramStr = jceInputStream.readString(2, false);
        this.paramBytes = jceInputStream.readBytes(3, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.writeInt(this.type, 0);
        jceOutputStream.writeInt(this.paramInt, 1);
        // A null String or byte array is left out of the stream. The check is for null only, so
        // the default empty String is still written under tag 2.
        if (paramStr != null) {
            jceOutputStream.writeString(2, paramStr);
        }
        if (paramBytes != null) {
            jceOutputStream.writeBytes(paramBytes, 3);
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displayInt(this.type, "type");
        jceDisplayer.displayInt(this.paramInt, "paramInt");
        jceDisplayer.displayString(this.paramStr, "paramStr");
        // Like displayFloat and displayBoolean, displayBytes takes the field name first and the
        // value second.
        jceDisplayer.displayBytes("paramBytes", this.paramBytes);
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimpleInt(this.type, true);
        jceDisplayer.displaySimpleInt(this.paramInt, true);
        jceDisplayer.displaySimpleString(this.paramStr, true);
        // The false on the last value ends the compact line without a trailing separator.
        jceDisplayer.displaySimpleBytes(this.paramBytes, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MapEventInfo)) {
            return false;
        }
        MapEventInfo mapEventInfo = (MapEventInfo) obj;
        // The ints compare with ==; the String and the bytes go through JceUtil.equals.
        return this.type == mapEventInfo.type && this.paramInt == mapEventInfo.paramInt && JceUtil.equals(this.paramStr, mapEventInfo.paramStr) && JceUtil.equals(this.paramBytes, mapEventInfo.paramBytes);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final Object clone() {
        try {
            // Shallow copy: the clone shares the paramBytes array, so changing its contents
            // affects both objects.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final String className() {
        return "tx_mapsdk.MapEventInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.MapEventInfo";
    }

    static {
        cache_paramBytes = new byte[1];
        cache_paramBytes[0] = 0;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public final byte[] getParamBytes() {
        return this.paramBytes;
    }

    public final int getParamInt() {
        return this.paramInt;
    }

    public final String getParamStr() {
        return this.paramStr;
    }

    public final int getType() {
        return this.type;
    }

    public final void setParamBytes(byte[] paramBytes) {
        this.paramBytes = paramBytes;
    }

    public final void setParamInt(int paramInt) {
        this.paramInt = paramInt;
    }

    public final void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
