/*
 * Holds one record of thirteen values: an element type, an x/y pair, a name, a draw priority, an
 * item id and type, POI id, type and class code, and building id, name and floor name. The record
 * moves between objects and JCE streams under fixed tags 0 to 12. readFrom and writeTo must use
 * the same tag for each field, and display, displaySimple and equals visit the fields in that same
 * tag order. Besides serialization, the class only offers accessors, a labelled or compact text
 * dump, and field-by-field equality.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceData;
import jce.JceUtil;

public final class TappedElement extends JceData implements Cloneable {

    /**
     * The fields are public and also reachable through getters and setters. On a new instance
     * every string is empty rather than null and every number is 0. readFrom passes these current
     * values as fallbacks for the numeric tags.
     */
    public int type = 0;
    public int x = 0;
    public int y = 0;
    public java.lang.String name = "";
    public int drawPriority = 0;
    public long itemId = 0;
    public int itemType = 0;
    public java.lang.String poiId = "";
    public int poiType = 0;
    public int poiClassCode = 0;
    public java.lang.String buildingId = "";
    public java.lang.String buildingName = "";
    public java.lang.String floorName = "";

    /**
     * Returns the short name without the Java package prefix; fullClassName returns the
     * package-qualified form.
     */
    public String className() {
        return "tx_mapsdk.TappedElement";
    }

    /**
     * If super.clone throws CloneNotSupportedException, the caller gets null rather than an
     * exception.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Writes each field with its label into sb, at the nesting depth given by level, in tag order
     * 0 to 12.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displayInt(this.type, "type");
        displayer.displayInt(this.x, "x");
        displayer.displayInt(this.y, "y");
        displayer.displayString(this.name, "name");
        displayer.displayInt(this.drawPriority, "drawPriority");
        displayer.displayLong(this.itemId, "itemId");
        displayer.displayInt(this.itemType, "itemType");
        displayer.displayString(this.poiId, "poiId");
        displayer.displayInt(this.poiType, "poiType");
        displayer.displayInt(this.poiClassCode, "poiClassCode");
        displayer.displayString(this.buildingId, "buildingId");
        displayer.displayString(this.buildingName, "buildingName");
        displayer.displayString(this.floorName, "floorName");
    }

    /**
     * Writes values without labels in the same order as display. Every field but the last passes
     * true and floorName passes false, so the flag marks whether another field follows.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimpleInt(this.type, true);
        displayer.displaySimpleInt(this.x, true);
        displayer.displaySimpleInt(this.y, true);
        displayer.displaySimpleString(this.name, true);
        displayer.displaySimpleInt(this.drawPriority, true);
        displayer.displaySimpleLong(this.itemId, true);
        displayer.displaySimpleInt(this.itemType, true);
        displayer.displaySimpleString(this.poiId, true);
        displayer.displaySimpleInt(this.poiType, true);
        displayer.displaySimpleInt(this.poiClassCode, true);
        displayer.displaySimpleString(this.buildingId, true);
        displayer.displaySimpleString(this.buildingName, true);
        displayer.displaySimpleString(this.floorName, false);
    }

    /**
     * Any non-TappedElement, including null, gives false. Otherwise all thirteen fields must
     * match: the four int groups are compared with ==, and the five strings and the long itemId go
     * through JceUtil.equals.
     */
    public boolean equals(Object other) {
        if (!(other instanceof TappedElement)) {
            return false;
        }
        TappedElement o = (TappedElement) other;
        return this.type == o.type && this.x == o.x && this.y == o.y
                && JceUtil.equals(this.name, o.name) && this.drawPriority == o.drawPriority && JceUtil.equals(this.itemId,
                o.itemId) && this.itemType == o.itemType && JceUtil.equals(this.poiId, o.poiId) && this.poiType
                == o.poiType && this.poiClassCode == o.poiClassCode && JceUtil.equals(this.buildingId,
                o.buildingId) && JceUtil.equals(this.buildingName, o.buildingName) && JceUtil.equals(this.floorName,
                o.floorName);
    }

    public String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.TappedElement";
    }

    public java.lang.String getBuildingId() {
        return this.buildingId;
    }

    public java.lang.String getBuildingName() {
        return this.buildingName;
    }

    public int getDrawPriority() {
        return this.drawPriority;
    }

    public java.lang.String getFloorName() {
        return this.floorName;
    }

    public long getItemId() {
        return this.itemId;
    }

    public int getItemType() {
        return this.itemType;
    }

    public java.lang.String getName() {
        return this.name;
    }

    public int getPoiClassCode() {
        return this.poiClassCode;
    }

    public java.lang.String getPoiId() {
        return this.poiId;
    }

    public int getPoiType() {
        return this.poiType;
    }

    public int getType() {
        return this.type;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    /**
     * Each call builds and catches an exception only to print its stack trace, then returns 0.
     * Every instance therefore hashes alike, which still agrees with equals.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tags 0, 1, 2, 5 and 6 (type, x, y, itemId, itemType) are read with the required flag true.
     * The others pass false, so they may be absent from the stream.
     */
    public void readFrom(JceInputStream input) {
        this.type = input.readInt(this.type, 0, true);
        this.x = input.readInt(this.x, 1, true);
        this.y = input.readInt(this.y, 2, true);
        // readString takes no fallback argument, so the current name value is not handed to the
        // stream as a default, unlike the int and long reads.
        this.name = input.readString(3, false);
        this.drawPriority = input.readInt(this.drawPriority, 4, false);
        // itemId is the only 64-bit field and is read with readLong. It uses tag 5 in both
        // directions.
        this.itemId = input.readLong(this.itemId, 5, true);
        this.itemType = input.readInt(this.itemType, 6, true);
        this.poiId = input.readString(7, false);
        this.poiType = input.readInt(this.poiType, 8, false);
        this.poiClassCode = input.readInt(this.poiClassCode, 9, false);
        this.buildingId = input.readString(10, false);
        this.buildingName = input.readString(11, false);
        this.floorName = input.readString(12, false);
    }

    public void setBuildingId(java.lang.String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingName(java.lang.String buildingName) {
        this.buildingName = buildingName;
    }

    public void setDrawPriority(int drawPriority) {
        this.drawPriority = drawPriority;
    }

    public void setFloorName(java.lang.String floorName) {
        this.floorName = floorName;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public void setPoiClassCode(int poiClassCode) {
        this.poiClassCode = poiClassCode;
    }

    public void setPoiId(java.lang.String poiId) {
        this.poiId = poiId;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Tag numbers here must stay equal to those in readFrom. Changing one would move the value
     * under a different tag for any peer that decodes this record.
     */
    public void writeTo(JceOutputStream output) {
        output.writeInt(this.type, 0);
        output.writeInt(this.x, 1);
        output.writeInt(this.y, 2);
        // A null string is skipped, so its tag is absent from the output. Numeric fields are
        // written on every call, even when they are 0.
        if (this.name != null) {
            output.writeString(3, this.name);
        }
        // drawPriority is always written here, although readFrom accepts its absence on input.
        output.writeInt(this.drawPriority, 4);
        output.writeLong(5, this.itemId);
        output.writeInt(this.itemType, 6);
        if (this.poiId != null) {
            output.writeString(7, this.poiId);
        }
        output.writeInt(this.poiType, 8);
        output.writeInt(this.poiClassCode, 9);
        if (this.buildingId != null) {
            output.writeString(10, this.buildingId);
        }
        if (this.buildingName != null) {
            output.writeString(11, this.buildingName);
        }
        if (this.floorName != null) {
            output.writeString(12, this.floorName);
        }
    }

    public TappedElement() {
    }

    /**
     * Arguments are stored as given, with no null checks. A null string passed here leaves that
     * tag out on writeTo, and equals then compares it through JceUtil.equals.
     */
    public TappedElement(int type, int x, int y, java.lang.String name, int drawPriority, long itemId, int itemType, java.lang.String poiId, int poiType, int poiClassCode, java.lang.String buildingId, java.lang.String buildingName, java.lang.String floorName) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.name = name;
        this.drawPriority = drawPriority;
        this.itemId = itemId;
        this.itemType = itemType;
        this.poiId = poiId;
        this.poiType = poiType;
        this.poiClassCode = poiClassCode;
        this.buildingId = buildingId;
        this.buildingName = buildingName;
        this.floorName = floorName;
    }
}
