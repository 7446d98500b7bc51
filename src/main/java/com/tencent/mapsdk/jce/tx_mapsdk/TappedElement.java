package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceData;
import jce.JceUtil;

public final class TappedElement extends JceData implements Cloneable {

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

    public String className() {
        return "tx_mapsdk.TappedElement";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displayInt(this.type, "type");
        _ds.displayInt(this.x, "x");
        _ds.displayInt(this.y, "y");
        _ds.displayString(this.name, "name");
        _ds.displayInt(this.drawPriority, "drawPriority");
        _ds.displayLong(this.itemId, "itemId");
        _ds.displayInt(this.itemType, "itemType");
        _ds.displayString(this.poiId, "poiId");
        _ds.displayInt(this.poiType, "poiType");
        _ds.displayInt(this.poiClassCode, "poiClassCode");
        _ds.displayString(this.buildingId, "buildingId");
        _ds.displayString(this.buildingName, "buildingName");
        _ds.displayString(this.floorName, "floorName");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _dss = new JceDisplayer(sb, level);
        _dss.displaySimpleInt(this.type, true);
        _dss.displaySimpleInt(this.x, true);
        _dss.displaySimpleInt(this.y, true);
        _dss.displaySimpleString(this.name, true);
        _dss.displaySimpleInt(this.drawPriority, true);
        _dss.displaySimpleLong(this.itemId, true);
        _dss.displaySimpleInt(this.itemType, true);
        _dss.displaySimpleString(this.poiId, true);
        _dss.displaySimpleInt(this.poiType, true);
        _dss.displaySimpleInt(this.poiClassCode, true);
        _dss.displaySimpleString(this.buildingId, true);
        _dss.displaySimpleString(this.buildingName, true);
        _dss.displaySimpleString(this.floorName, false);
    }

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

    public int hashCode() {
        int result;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
            return result;
        }
    }

    public void readFrom(JceInputStream _dis) {
        this.type = _dis.readInt(this.type, 0, true);
        this.x = _dis.readInt(this.x, 1, true);
        this.y = _dis.readInt(this.y, 2, true);
        this.name = _dis.readString(3, false);
        this.drawPriority = _dis.readInt(this.drawPriority, 4, false);
        this.itemId = _dis.readLong(this.itemId, 5, true);
        this.itemType = _dis.readInt(this.itemType, 6, true);
        this.poiId = _dis.readString(7, false);
        this.poiType = _dis.readInt(this.poiType, 8, false);
        this.poiClassCode = _dis.readInt(this.poiClassCode, 9, false);
        this.buildingId = _dis.readString(10, false);
        this.buildingName = _dis.readString(11, false);
        this.floorName = _dis.readString(12, false);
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

    public void writeTo(JceOutputStream _dos) {
        _dos.writeInt(this.type, 0);
        _dos.writeInt(this.x, 1);
        _dos.writeInt(this.y, 2);
        if (this.name != null) {
            _dos.writeString(3, this.name);
        }
        _dos.writeInt(this.drawPriority, 4);
        _dos.writeLong(5, this.itemId);
        _dos.writeInt(this.itemType, 6);
        if (this.poiId != null) {
            _dos.writeString(7, this.poiId);
        }
        _dos.writeInt(this.poiType, 8);
        _dos.writeInt(this.poiClassCode, 9);
        if (this.buildingId != null) {
            _dos.writeString(10, this.buildingId);
        }
        if (this.buildingName != null) {
            _dos.writeString(11, this.buildingName);
        }
        if (this.floorName != null) {
            _dos.writeString(12, this.floorName);
        }
    }

    public TappedElement() {
    }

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
