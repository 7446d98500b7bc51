/*
 * Describes one map polygon as a Jce record: its colours, border, vertices, ids, draw ordering,
 * scale range, pattern, texture, holes and collision ids. writeTo and readFrom use tags 0 to 15 in
 * declaration order, and every read is optional. writeTo always writes the numeric fields but
 * skips any list or texture name that is null. readFrom rebuilds each list using the one-element
 * static sample lists as element templates. display and displaySimple print the same sixteen
 * fields in that same order, and PolygonInfoGroup bundles many of these records into one.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import java.util.ArrayList;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class PolygonInfo extends JceData implements Cloneable {

    public int color;
    public int borderColor;
    /**
     * 边界线宽度
     */
    public float borderWidth;
    /**
     * The vertex list is null by default, and while it stays null writeTo leaves tag 3 out
     * entirely.
     */
    public ArrayList<Point> points;
    public int polygonId;
    public int borderLineId;
    public int displayLevel;
    public int priority;
    /**
     * Together with maxScaleLevel this gives a scale range that defaults to 0 through 30, and
     * nothing in this class checks that the minimum is no greater than the maximum.
     */
    public int minScaleLevel;
    public int maxScaleLevel;
    public ArrayList<Integer> pattern;
    public String textureName;
    public int textureSpacing;
    /**
     * Nested HoleInfo records are encoded as a list under tag 13 and read back using the HoleInfo
     * sample held in cache_holes.
     */
    public ArrayList<HoleInfo> holes;
    public ArrayList<Integer> collisions;
    public ArrayList<Integer> holeBorderIds;

    // Sample elements that tell the input stream which element type to read.
    static ArrayList<Point> cache_points = new ArrayList<Point>();
    static ArrayList<Integer> cache_pattern = new ArrayList<Integer>();
    static ArrayList<HoleInfo> cache_holes = new ArrayList<HoleInfo>();
    static ArrayList<Integer> cache_collisions = new ArrayList<Integer>();
    static ArrayList<Integer> cache_holeBorderIds = new ArrayList<Integer>();

    static {
        // Each sample list gets exactly one element of its list's element type, and readFrom only
        // passes these lists to readList. Because they are static, every instance shares them.
        cache_points.add(new Point());
        cache_pattern.add(0);
        cache_holes.add(new HoleInfo());
        cache_collisions.add(0);
        cache_holeBorderIds.add(0);
    }

    /**
     * These defaults matter because readFrom passes the current numeric values as fallbacks. For
     * example, displayLevel starts at 2 and maxScaleLevel at 30, while all five lists start as
     * null.
     */
    public PolygonInfo() {
        this.color = 0;
        this.borderColor = 0;
        this.borderWidth = 0.0F;
        this.points = null;
        this.polygonId = 0;
        this.borderLineId = 0;
        this.displayLevel = 2;
        this.priority = 0;
        this.minScaleLevel = 0;
        this.maxScaleLevel = 30;
        this.pattern = null;
        this.textureName = "";
        this.textureSpacing = 0;
        this.holes = null;
        this.collisions = null;
        this.holeBorderIds = null;
    }

    /**
     * Stores every argument as given, so the caller's lists become shared with this object rather
     * than copied.
     */
    public PolygonInfo(int color, int borderColor, float borderWidth, ArrayList<Point> points, int polygonId, int borderLineId, int displayLevel, int priority, int minScaleLevel, int maxScaleLevel, ArrayList<Integer> pattern, String textureName, int textureSpacing, ArrayList<HoleInfo> holes, ArrayList<Integer> collisions, ArrayList<Integer> holeBorderIds) {
        this.color = color;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.points = points;
        this.polygonId = polygonId;
        this.borderLineId = borderLineId;
        this.displayLevel = displayLevel;
        this.priority = priority;
        this.minScaleLevel = minScaleLevel;
        this.maxScaleLevel = maxScaleLevel;
        this.pattern = pattern;
        this.textureName = textureName;
        this.textureSpacing = textureSpacing;
        this.holes = holes;
        this.collisions = collisions;
        this.holeBorderIds = holeBorderIds;
    }

    @Override
    public final String className() {
        return "tx_mapsdk.PolygonInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.PolygonInfo";
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the points, pattern, holes,
            // collisions and holeBorderIds lists with the original. Adding to one of those lists
            // therefore shows in both objects.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displayInt(this.color, "color");
        jceDisplayer.displayInt(this.borderColor, "borderColor");
        // Unlike the displayInt calls, displayFloat takes the field name first and the value second.
        jceDisplayer.displayFloat("borderWidth", this.borderWidth);
        jceDisplayer.displayList(this.points, "points");
        jceDisplayer.displayInt(this.polygonId, "polygonId");
        jceDisplayer.displayInt(this.borderLineId, "borderLineId");
        jceDisplayer.displayInt(this.displayLevel, "displayLevel");
        jceDisplayer.displayInt(this.priority, "priority");
        jceDisplayer.displayInt(this.minScaleLevel, "minScaleLevel");
        jceDisplayer.displayInt(this.maxScaleLevel, "maxScaleLevel");
        jceDisplayer.displayList(this.pattern, "pattern");
        jceDisplayer.displayString(this.textureName, "textureName");
        jceDisplayer.displayInt(this.textureSpacing, "textureSpacing");
        jceDisplayer.displayList(this.holes, "holes");
        jceDisplayer.displayList(this.collisions, "collisions");
        jceDisplayer.displayList(this.holeBorderIds, "holeBorderIds");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        // The boolean is true for every field except the last, holeBorderIds. A field added after
        // it must take false, and holeBorderIds must then switch to true.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimpleInt(this.color, true);
        jceDisplayer.displaySimpleInt(this.borderColor, true);
        jceDisplayer.displaySimpleFloat(this.borderWidth, true);
        jceDisplayer.displaySimpleList(this.points, true);
        jceDisplayer.displaySimpleInt(this.polygonId, true);
        jceDisplayer.displaySimpleInt(this.borderLineId, true);
        jceDisplayer.displaySimpleInt(this.displayLevel, true);
        jceDisplayer.displaySimpleInt(this.priority, true);
        jceDisplayer.displaySimpleInt(this.minScaleLevel, true);
        jceDisplayer.displaySimpleInt(this.maxScaleLevel, true);
        jceDisplayer.displaySimpleList(this.pattern, true);
        jceDisplayer.displaySimpleString(this.textureName, true);
        jceDisplayer.displaySimpleInt(this.textureSpacing, true);
        jceDisplayer.displaySimpleList(this.holes, true);
        jceDisplayer.displaySimpleList(this.collisions, true);
        jceDisplayer.displaySimpleList(this.holeBorderIds, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PolygonInfo)) {
            return false;
        }
        PolygonInfo polygonInfo = (PolygonInfo) obj;
        // Compares all sixteen fields. Ints use ==, borderWidth uses JceUtil.equals, and the
        // lists and textureName use JceUtil.equals.
        return this.color == polygonInfo.color && this.borderColor == polygonInfo.borderColor && JceUtil.equals(this.borderWidth, polygonInfo.borderWidth) && JceUtil.equals(this.points, polygonInfo.points) && this.polygonId == polygonInfo.polygonId && this.borderLineId == polygonInfo.borderLineId && this.displayLevel == polygonInfo.displayLevel && this.priority == polygonInfo.priority && this.minScaleLevel == polygonInfo.minScaleLevel && this.maxScaleLevel == polygonInfo.maxScaleLevel && JceUtil.equals(this.pattern, polygonInfo.pattern) && JceUtil.equals(this.textureName, polygonInfo.textureName) && this.textureSpacing == polygonInfo.textureSpacing && JceUtil.equals(this.holes, polygonInfo.holes) && JceUtil.equals(this.collisions, polygonInfo.collisions) && JceUtil.equals(this.holeBorderIds, polygonInfo.holeBorderIds);
    }

    public final int getBorderColor() {
        return this.borderColor;
    }

    public final int getBorderLineId() {
        return this.borderLineId;
    }

    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final ArrayList<Integer> getCollisions() {
        return this.collisions;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getDisplayLevel() {
        return this.displayLevel;
    }

    public final ArrayList<Integer> getHoleBorderIds() {
        return this.holeBorderIds;
    }

    public final ArrayList<HoleInfo> getHoles() {
        return this.holes;
    }

    public final int getMaxScaleLevel() {
        return this.maxScaleLevel;
    }

    public final int getMinScaleLevel() {
        return this.minScaleLevel;
    }

    public final ArrayList<Integer> getPattern() {
        return this.pattern;
    }

    public final ArrayList<Point> getPoints() {
        return this.points;
    }

    public final int getPolygonId() {
        return this.polygonId;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getTextureName() {
        return this.textureName;
    }

    public final int getTextureSpacing() {
        return this.textureSpacing;
    }

    // No key fields are defined, so no hash is computed.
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
    public final void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 15 mirror writeTo and are all read as optional (false). For int and float
        // fields, the value already in the field is passed as the fallback, for example the
        // displayLevel of 2 set by the constructor.
        this.color = jceInputStream.readInt(this.color, 0, false);
        this.borderColor = jceInputStream.readInt(this.borderColor, 1, false);
        this.borderWidth = jceInputStream.readFloat(this.borderWidth, 2, false);
        // The raw ArrayList cast is unchecked, and the element type comes from the single Point
        // held in cache_points.
        this.points = (ArrayList) jceInputStream.readList(cache_points, 3, false);
        this.polygonId = jceInputStream.readInt(this.polygonId, 4, false);
        this.borderLineId = jceInputStream.readInt(this.borderLineId, 5, false);
        this.displayLevel = jceInputStream.readInt(this.displayLevel, 6, false);
        this.priority = jceInputStream.readInt(this.priority, 7, false);
        this.minScaleLevel = jceInputStream.readInt(this.minScaleLevel, 8, false);
        this.maxScaleLevel = jceInputStream.readInt(this.maxScaleLevel, 9, false);
        this.pattern = (ArrayList) jceInputStream.readList(cache_pattern, 10, false);
        // Unlike the numeric reads, readString receives no current value, so textureName takes
        // whatever this call returns for tag 11.
        this.textureName = jceInputStream.readString(11, false);
        this.textureSpacing = jceInputStream.readInt(this.textureSpacing, 12, false);
        this.holes = (ArrayList) jceInputStream.readList(cache_holes, 13, false);
        this.collisions = (ArrayList) jceInputStream.readList(cache_collisions, 14, false);
        this.holeBorderIds = (ArrayList) jceInputStream.readList(cache_holeBorderIds, 15, false);
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public final void setBorderLineId(int borderLineId) {
        this.borderLineId = borderLineId;
    }

    public final void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public final void setCollisions(ArrayList<Integer> collisions) {
        this.collisions = collisions;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    public final void setHoleBorderIds(ArrayList<Integer> holeBorderIds) {
        this.holeBorderIds = holeBorderIds;
    }

    public final void setHoles(ArrayList<HoleInfo> holes) {
        this.holes = holes;
    }

    public final void setMaxScaleLevel(int maxScaleLevel) {
        this.maxScaleLevel = maxScaleLevel;
    }

    public final void setMinScaleLevel(int minScaleLevel) {
        this.minScaleLevel = minScaleLevel;
    }

    public final void setPattern(ArrayList<Integer> pattern) {
        this.pattern = pattern;
    }

    public final void setPoints(ArrayList<Point> points) {
        this.points = points;
    }

    public final void setPolygonId(int polygonId) {
        this.polygonId = polygonId;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setTextureName(String textureName) {
        this.textureName = textureName;
    }

    public final void setTextureSpacing(int textureSpacing) {
        this.textureSpacing = textureSpacing;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Ints and the float are always written, even when they hold default values, while null
        // references are skipped. Every tag here must stay in step with readFrom.
        jceOutputStream.writeInt(this.color, 0);
        jceOutputStream.writeInt(this.borderColor, 1);
        jceOutputStream.writeFloat(this.borderWidth, 2);
        // A null list is left out rather than written as empty, so a polygon whose points is null
        // produces no tag 3 at all.
        if (this.points != null) {
            jceOutputStream.writeList(this.points, 3);
        }
        jceOutputStream.writeInt(this.polygonId, 4);
        jceOutputStream.writeInt(this.borderLineId, 5);
        jceOutputStream.writeInt(this.displayLevel, 6);
        jceOutputStream.writeInt(this.priority, 7);
        jceOutputStream.writeInt(this.minScaleLevel, 8);
        jceOutputStream.writeInt(this.maxScaleLevel, 9);
        if (this.pattern != null) {
            jceOutputStream.writeList(this.pattern, 10);
        }
        // textureName can only be null if it was set that way through the full constructor or
        // setTextureName, because the no-arg constructor sets it to a non-null string.
        if (this.textureName != null) {
            jceOutputStream.writeString(11, this.textureName);
        }
        jceOutputStream.writeInt(this.textureSpacing, 12);
        if (this.holes != null) {
            jceOutputStream.writeList(this.holes, 13);
        }
        if (this.collisions != null) {
            jceOutputStream.writeList(this.collisions, 14);
        }
        if (this.holeBorderIds != null) {
            // holeBorderIds comes last, under tag 15, and follows the same rule of skipping it
            // when null.
            jceOutputStream.writeList(this.holeBorderIds, 15);
        }
    }
}
