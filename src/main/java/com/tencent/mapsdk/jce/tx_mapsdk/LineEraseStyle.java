/*
 * Carries the erase settings for a route line, an on/off flag, a Point and an index, serialized
 * under JCE tags 0, 1 and 2. readFrom and writeTo must keep these tags in step. The static Point
 * serves readFrom only as the type template for tag 1.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class LineEraseStyle extends JceData implements Cloneable {

    static Point cache_insertPoint;

    /**
     * 是否擦除路线
     */
    public boolean isEraseRoute = false;
    /**
     * 擦除点
     */
    public Point insertPoint = null;
    /**
     * 插入点索引
     */
    public int insertPointIndex = 0;

    public LineEraseStyle() {
    }

    public LineEraseStyle(boolean isEraseRoute, Point insertPoint, int insertPointIndex) {
        this.isEraseRoute = isEraseRoute;
        this.insertPoint = insertPoint;
        this.insertPointIndex = insertPointIndex;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.isEraseRoute = jceInputStream.readBoolean(0, false);
        // All three tags are optional. insertPointIndex passes its current value in, and that
        // value comes back when tag 2 is absent.
        this.insertPoint = (Point) jceInputStream.readStruct(cache_insertPoint, 1, false);
        this.insertPointIndex = jceInputStream.readInt(this.insertPointIndex, 2, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // The flag goes out as byte 1 or 0. A null insertPoint is skipped, so the reader sees tag
        // 1 as missing.
        jceOutputStream.writeByte((byte) (this.isEraseRoute ? 1 : 0), 0);
        if (this.insertPoint != null) {
            jceOutputStream.writeStruct(this.insertPoint, 1);
        }
        jceOutputStream.writeInt(this.insertPointIndex, 2);
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displayBoolean("isEraseRoute", this.isEraseRoute);
        jceDisplayer.displayStruct(this.insertPoint, "insertPoint");
        jceDisplayer.displayInt(this.insertPointIndex, "insertPointIndex");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        // Builds the compact form by hand, with a bar between values and the Point wrapped in
        // braces. For true, a null Point and index 4, it appends T|{, a tab, null}|4.
        sb.append(this.isEraseRoute ? 'T' : 'F');
        sb.append("|");
        sb.append("{");
        if (this.insertPoint == null) {
            sb.append("\t");
            sb.append("null");
        } else {
            // The nested Point is rendered one level deeper through its own displaySimple.
            this.insertPoint.displaySimple(sb, level + 1);
        }
        sb.append("}");
        sb.append("|");
        sb.append(this.insertPointIndex);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LineEraseStyle)) {
            return false;
        }
        LineEraseStyle lineEraseStyle = (LineEraseStyle) obj;
        // The flag and the index compare with ==; the Point goes through JceUtil.equals.
        return this.isEraseRoute == lineEraseStyle.isEraseRoute && JceUtil.equals(this.insertPoint, lineEraseStyle.insertPoint) && this.insertPointIndex == lineEraseStyle.insertPointIndex;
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
            // Shallow copy: the clone shares the same Point object as the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final String className() {
        return "tx_mapsdk.LineEraseStyle";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.LineEraseStyle";
    }

    static {
        cache_insertPoint = new Point();
    }

    public final Point getInsertPoint() {
        return this.insertPoint;
    }

    public final int getInsertPointIndex() {
        return this.insertPointIndex;
    }

    public final boolean getIsEraseRoute() {
        return this.isEraseRoute;
    }

    /**
     * Stored as given, so later changes to the Point show in this object too.
     */
    public final void setInsertPoint(Point insertPoint) {
        this.insertPoint = insertPoint;
    }

    public final void setInsertPointIndex(int insertPointIndex) {
        this.insertPointIndex = insertPointIndex;
    }

    public final void setIsEraseRoute(boolean isEraseRoute) {
        this.isEraseRoute = isEraseRoute;
    }
}
