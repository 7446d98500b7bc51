/*
 * Describes one map polyline as a Jce record: its id, type, colour, width, point count, origin,
 * vertices, draw ordering, visibility and collision ids, under tags 0 to 10. writeTo always writes
 * the primitives but skips the origin and the lists when they are null. readFrom reads the same
 * tags and rebuilds the origin and lists from static sample values. Visibility is written as a
 * byte of 1 or 0 and read back with readBoolean.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import java.util.ArrayList;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class PolylineInfo extends JceData implements Cloneable {

    public int primitiveID;
    public int type;
    public int color;
    public float lineWidth;
    /**
     * pointsCount is stored and sent on its own under tag 4, and nothing in this class keeps it
     * equal to points.size().
     */
    public int pointsCount;
    /**
     * The origin is a nested Point struct that writeTo emits under tag 5 only when it is not null,
     * and it defaults to null.
     */
    public Point origin;
    public ArrayList<Point> points;
    public int displayLevel;
    public int priority;
    public boolean isVisible;
    /**
     * 碰撞区
     */
    public ArrayList<Integer> collisions;

    // Sample values that tell the input stream which types to read.
    static Point cache_origin = new Point();
    static ArrayList<Point> cache_points = new ArrayList<Point>();
    static ArrayList<Integer> cache_collisions = new ArrayList<Integer>();

    static {
        cache_points.add(new Point());
        cache_collisions.add(0);
    }
    public PolylineInfo() {
        // primitiveID starts at -1 rather than 0, and readFrom passes it as the fallback for tag
        // 0. isVisible starts at true.
        primitiveID = -1;
        type = 0;
        color = 0;
        lineWidth = 0.0F;
        pointsCount = 0;
        origin = null;
        points = null;
        displayLevel = 0;
        priority = 0;
        isVisible = true;
        collisions = null;
    }

    /**
     * Keeps the given origin and lists by reference, so the caller's objects stay shared with this
     * instance.
     */
    public PolylineInfo(int primitiveID, int type, int color, float lineWidth, int pointsCount, Point origin, ArrayList<Point> points, int displayLevel, int priority, boolean isVisible, ArrayList<Integer> collisions) {
        this.primitiveID = primitiveID;
        this.type = type;
        this.color = color;
        this.lineWidth = lineWidth;
        this.pointsCount = pointsCount;
        this.origin = origin;
        this.points = points;
        this.displayLevel = displayLevel;
        this.priority = priority;
        this.isVisible = isVisible;
        this.collisions = collisions;
    }

    @Override
    public final String className() {
        return "tx_mapsdk.PolylineInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.PolylineInfo";
    }

    @Override
    public final Object clone() {
        try {
            // The copy is shallow, so the clone shares origin, points and collisions with the
            // original, and moving a shared Point moves it in both.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displayInt(primitiveID, "primitiveID");
        jceDisplayer.displayInt(type, "type");
        jceDisplayer.displayInt(color, "color");
        jceDisplayer.displayFloat("lineWidth", lineWidth);
        jceDisplayer.displayInt(pointsCount, "pointsCount");
        jceDisplayer.displayStruct(origin, "origin");
        jceDisplayer.displayList(points, "points");
        jceDisplayer.displayInt(displayLevel, "displayLevel");
        jceDisplayer.displayInt(priority, "priority");
        // displayBoolean takes the field name first, as displayFloat does, while the other display
        // calls take the value first.
        jceDisplayer.displayBoolean("isVisible", isVisible);
        jceDisplayer.displayList(collisions, "collisions");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimpleInt(primitiveID, true);
        jceDisplayer.displaySimpleInt(type, true);
        jceDisplayer.displaySimpleInt(color, true);
        jceDisplayer.displaySimpleFloat(lineWidth, true);
        jceDisplayer.displaySimpleInt(pointsCount, true);
        jceDisplayer.displaySimpleStruct(origin, true);
        jceDisplayer.displaySimpleList(points, true);
        jceDisplayer.displaySimpleInt(displayLevel, true);
        jceDisplayer.displaySimpleInt(priority, true);
        jceDisplayer.displaySimpleBoolean(isVisible, true);
        // Only this final call passes false, and a field added after collisions must take over
        // false while collisions switches to true.
        jceDisplayer.displaySimpleList(collisions, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PolylineInfo)) {
            return false;
        }
        PolylineInfo polylineInfo = (PolylineInfo) obj;
        // Ints and isVisible are compared with ==, lineWidth through JceUtil.equals, and
        // origin, points and collisions through JceUtil.equals.
        return primitiveID == polylineInfo.primitiveID && type == polylineInfo.type && color == polylineInfo.color && JceUtil.equals(lineWidth, polylineInfo.lineWidth) && pointsCount == polylineInfo.pointsCount && JceUtil.equals(origin, polylineInfo.origin) && JceUtil.equals(points, polylineInfo.points) && displayLevel == polylineInfo.displayLevel && priority == polylineInfo.priority && isVisible == polylineInfo.isVisible && JceUtil.equals(collisions, polylineInfo.collisions);
    }

    public final ArrayList<Integer> getCollisions() {
        return collisions;
    }

    public final int getColor() {
        return color;
    }

    public final int getDisplayLevel() {
        return displayLevel;
    }

    public final boolean getIsVisible() {
        return isVisible;
    }

    public final float getLineWidth() {
        return lineWidth;
    }

    public final Point getOrigin() {
        return origin;
    }

    public final ArrayList<Point> getPoints() {
        return points;
    }

    public final int getPointsCount() {
        return pointsCount;
    }

    public final int getPrimitiveID() {
        return primitiveID;
    }

    public final int getPriority() {
        return priority;
    }

    public final int getType() {
        return type;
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
        primitiveID = jceInputStream.readInt(primitiveID, 0, false);
        type = jceInputStream.readInt(type, 1, false);
        color = jceInputStream.readInt(color, 2, false);
        lineWidth = jceInputStream.readFloat(lineWidth, 3, false);
        pointsCount = jceInputStream.readInt(pointsCount, 4, false);
        // readStruct gets cache_origin as its template, and the result is cast to Point.
        origin = (Point) jceInputStream.readStruct(cache_origin, 5, false);
        // The raw ArrayList cast is unchecked, and the element type comes from the Point sample
        // held in cache_points.
        points = (ArrayList) jceInputStream.readList(cache_points, 6, false);
        displayLevel = jceInputStream.readInt(displayLevel, 7, false);
        priority = jceInputStream.readInt(priority, 8, false);
        // Unlike the int reads, readBoolean receives no current value, so the constructor's
        // default of true is not passed in as a fallback.
        isVisible = jceInputStream.readBoolean(9, false);
        collisions = (ArrayList) jceInputStream.readList(cache_collisions, 10, false);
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

    public final void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public final void setOrigin(Point origin) {
        this.origin = origin;
    }

    public final void setPoints(ArrayList<Point> points) {
        this.points = points;
    }

    public final void setPointsCount(int pointsCount) {
        this.pointsCount = pointsCount;
    }

    public final void setPrimitiveID(int primitiveID) {
        this.primitiveID = primitiveID;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.writeInt(primitiveID, 0);
        jceOutputStream.writeInt(type, 1);
        jceOutputStream.writeInt(color, 2);
        jceOutputStream.writeFloat(lineWidth, 3);
        jceOutputStream.writeInt(pointsCount, 4);
        if (origin != null) {
            jceOutputStream.writeStruct(origin, 5);
        }
        if (points != null) {
            jceOutputStream.writeList(points, 6);
        }
        jceOutputStream.writeInt(displayLevel, 7);
        jceOutputStream.writeInt(priority, 8);
        // Encodes true as byte 1 and false as byte 0 under tag 9, and readFrom reads it back with
        // readBoolean on that same tag.
        jceOutputStream.writeByte((byte) (isVisible ? 1 : 0), 9);
        // collisions is the last field, under tag 10, and is written only when not null, just like
        // origin and points.
        if (collisions != null) {
            jceOutputStream.writeList(collisions, 10);
        }
    }
}
