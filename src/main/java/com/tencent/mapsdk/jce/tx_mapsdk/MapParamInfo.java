/*
 * Records the map camera state and serializes it under JCE tags 0 to 5. The state is a double
 * scale, a scale level, a Point origin, a style code, a rotation and a skew. readFrom and writeTo
 * must keep the same tag for each field, and only the Point can be missing from the written
 * output. The static Point serves as the type template when tag 2 is decoded.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class MapParamInfo extends JceData implements Cloneable {

    static Point cache_cameraOrigin;

    /**
     * 缩放尺寸
     */
    public double scale = 0.0;
    /**
     * 缩放级别
     */
    public int scaleLevel = 0;
    /**
     * 地图中心点坐标
     */
    public Point cameraOrigin = null;
    /**
     * 地图样式
     */
    public int mapStyle = 0;
    /**
     * 地图旋转
     */
    public float rotate = 0.0F;
    /**
     * 地图倾斜
     */
    public float skew = 0.0F;

    public MapParamInfo() {
    }

    public MapParamInfo(double scale, int scaleLevel, Point cameraOrigin, int mapStyle, float rotate, float skew) {
        this.scale = scale;
        this.scaleLevel = scaleLevel;
        this.cameraOrigin = cameraOrigin;
        this.mapStyle = mapStyle;
        this.rotate = rotate;
        this.skew = skew;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional. The numeric fields pass their current values in, and those values
        // come back unchanged when a tag is absent. Reading into a reused instance can therefore
        // mix old values with new ones.
        this.scale = jceInputStream.readDouble(this.scale, 0, false);
        this.scaleLevel = jceInputStream.readInt(this.scaleLevel, 1, false);
        this.cameraOrigin = (Point) jceInputStream.readStruct(cache_cameraOrigin, 2, false);
        this.mapStyle = jceInputStream.readInt(this.mapStyle, 3, false);
        this.rotate = jceInputStream.readFloat(this.rotate, 4, false);
        this.skew = jceInputStream.readFloat(this.skew, 5, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.writeDouble(this.scale, 0);
        jceOutputStream.writeInt(this.scaleLevel, 1);
        // A null cameraOrigin is left out, so the reader sees tag 2 as missing; the other five
        // fields are always written.
        if (this.cameraOrigin != null) {
            jceOutputStream.writeStruct(this.cameraOrigin, 2);
        }
        jceOutputStream.writeInt(this.mapStyle, 3);
        jceOutputStream.writeFloat(this.rotate, 4);
        jceOutputStream.writeFloat(this.skew, 5);
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Uses displayDouble for the scale and displayFloat for rotate and skew, so each value is
        // printed as its own type.
        jceDisplayer.displayDouble("scale", this.scale);
        jceDisplayer.displayInt(this.scaleLevel, "scaleLevel");
        jceDisplayer.displayStruct(this.cameraOrigin, "cameraOrigin");
        jceDisplayer.displayInt(this.mapStyle, "mapStyle");
        jceDisplayer.displayFloat("rotate", this.rotate);
        jceDisplayer.displayFloat("skew", this.skew);
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimpleDouble(this.scale, true);
        jceDisplayer.displaySimpleInt(this.scaleLevel, true);
        jceDisplayer.displaySimpleStruct(this.cameraOrigin, true);
        jceDisplayer.displaySimpleInt(this.mapStyle, true);
        jceDisplayer.displaySimpleFloat(this.rotate, true);
        jceDisplayer.displaySimpleFloat(this.skew, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MapParamInfo)) {
            return false;
        }
        MapParamInfo mapParamInfo = (MapParamInfo) obj;
        // The double and float fields and the Point go through JceUtil.equals; the two ints use
        // ==.
        return JceUtil.equals(this.scale, mapParamInfo.scale) && this.scaleLevel == mapParamInfo.scaleLevel && JceUtil.equals(this.cameraOrigin, mapParamInfo.cameraOrigin) && this.mapStyle == mapParamInfo.mapStyle && JceUtil.equals(this.rotate, mapParamInfo.rotate) && JceUtil.equals(this.skew, mapParamInfo.skew);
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
            // Shallow copy: the clone shares the cameraOrigin Point with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final String className() {
        return "tx_mapsdk.MapParamInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.MapParamInfo";
    }

    static {
        // A default Point that readFrom uses only as the type to decode for tag 2.
        cache_cameraOrigin = new Point();
    }

    public final Point getCameraOrigin() {
        return this.cameraOrigin;
    }

    public final int getMapStyle() {
        return this.mapStyle;
    }

    public final float getRotate() {
        return this.rotate;
    }

    public final double getScale() {
        return this.scale;
    }

    public final int getScaleLevel() {
        return this.scaleLevel;
    }

    public final float getSkew() {
        return this.skew;
    }

    /**
     * Stored as given, so later changes to the Point show in this object and in any shallow clone
     * of it.
     */
    public final void setCameraOrigin(Point cameraOrigin) {
        this.cameraOrigin = cameraOrigin;
    }

    public final void setMapStyle(int mapStyle) {
        this.mapStyle = mapStyle;
    }

    public final void setRotate(float rotate) {
        this.rotate = rotate;
    }

    /**
     * scale is stored apart from scaleLevel, and nothing here derives one from the other. Set both
     * if they should agree.
     */
    public final void setScale(double scale) {
        this.scale = scale;
    }

    public final void setScaleLevel(int scaleLevel) {
        this.scaleLevel = scaleLevel;
    }

    public final void setSkew(float skew) {
        this.skew = skew;
    }
}
