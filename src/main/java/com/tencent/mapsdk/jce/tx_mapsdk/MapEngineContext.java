/*
 * Bundles three numbers for a map engine, a code, an address and a handle, and serializes them
 * under JCE tags 0 to 2. Unlike the optional tags in the other records here, every tag is required
 * on read.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class MapEngineContext extends JceData implements Cloneable {

    /**
     * 引擎编号
     */
    public int engineCode = 0;
    /**
     * 引擎地址
     */
    public long engineAddress = 0;
    /**
     * 引擎句柄ID
     */
    public long engineHandle = 0;

    public MapEngineContext() {
    }

    public MapEngineContext(int engineCode, long engineAddress, long engineHandle) {
        this.engineCode = engineCode;
        this.engineAddress = engineAddress;
        this.engineHandle = engineHandle;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // The true flag makes each tag mandatory, so a stream lacking any of the three fails to
        // decode instead of falling back to the current values.
        this.engineCode = jceInputStream.readInt(this.engineCode, 0, true);
        this.engineAddress = jceInputStream.readLong(this.engineAddress, 1, true);
        this.engineHandle = jceInputStream.readLong(this.engineHandle, 2, true);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.writeInt(this.engineCode, 0);
        // The two longs go through writeLong, which takes the tag first, while the int uses write,
        // which takes the tag last; each value lands under the tag given.
        jceOutputStream.writeLong(1, this.engineAddress);
        jceOutputStream.writeLong(2, this.engineHandle);
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displayInt(this.engineCode, "engineCode");
        jceDisplayer.displayLong(this.engineAddress, "engineAddress");
        jceDisplayer.displayLong(this.engineHandle, "engineHandle");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        // The compact form is the three values joined by a bar, so code 3, address 100 and handle
        // 7 give 3|100|7.
        sb.append(this.engineCode);
        sb.append("|");
        sb.append(this.engineAddress);
        sb.append("|");
        sb.append(this.engineHandle);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MapEngineContext)) {
            return false;
        }
        MapEngineContext mapEngineContext = (MapEngineContext) obj;
        // The int compares with ==, and both longs go through JceUtil.equals.
        return this.engineCode == mapEngineContext.engineCode && JceUtil.equals(this.engineAddress, mapEngineContext.engineAddress) && JceUtil.equals(this.engineHandle, mapEngineContext.engineHandle);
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
            // All three fields are primitives, so the clone made by Object.clone holds its own
            // copies of them.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final String className() {
        return "tx_mapsdk.MapEngineContext";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.MapEngineContext";
    }

    public final long getEngineAddress() {
        return this.engineAddress;
    }

    public final int getEngineCode() {
        return this.engineCode;
    }

    public final long getEngineHandle() {
        return this.engineHandle;
    }

    public final void setEngineAddress(long engineAddress) {
        this.engineAddress = engineAddress;
    }

    public final void setEngineCode(int engineCode) {
        this.engineCode = engineCode;
    }

    public final void setEngineHandle(long engineHandle) {
        this.engineHandle = engineHandle;
    }
}
