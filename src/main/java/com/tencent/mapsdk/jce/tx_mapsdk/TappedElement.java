package com.tencent.mapsdk.jce.tx_mapsdk;

import b1.j_2;

import y1.c_2;
import y1.d_2;
import y1.f;
import y1.g_2;

public final class TappedElement extends f implements Cloneable {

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
        j_2 _ds = new j_2(sb, level);
        _ds.d(this.type, "type");
        _ds.d(this.x, "x");
        _ds.d(this.y, "y");
        _ds.k(this.name, "name");
        _ds.d(this.drawPriority, "drawPriority");
        _ds.e(this.itemId, "itemId");
        _ds.d(this.itemType, "itemType");
        _ds.k(this.poiId, "poiId");
        _ds.d(this.poiType, "poiType");
        _ds.d(this.poiClassCode, "poiClassCode");
        _ds.k(this.buildingId, "buildingId");
        _ds.k(this.buildingName, "buildingName");
        _ds.k(this.floorName, "floorName");
    }

    public void displaySimple(StringBuilder sb, int level) {
        j_2 _dss = new j_2(sb, level);
        _dss.u(this.type, true);
        _dss.u(this.x, true);
        _dss.u(this.y, true);
        _dss.w(this.name, true);
        _dss.u(this.drawPriority, true);
        _dss.v(this.itemId, true);
        _dss.u(this.itemType, true);
        _dss.w(this.poiId, true);
        _dss.u(this.poiType, true);
        _dss.u(this.poiClassCode, true);
        _dss.w(this.buildingId, true);
        _dss.w(this.buildingName, true);
        _dss.w(this.floorName, false);
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        TappedElement o = (TappedElement) other;
        return this.type == o.type && this.x == o.x && this.y == o.y
                && g_2.d(this.name, o.name) && this.drawPriority == o.drawPriority && g_2.c(this.itemId,
                o.itemId) && this.itemType == o.itemType && g_2.d(this.poiId, o.poiId) && this.poiType
                == o.poiType && this.poiClassCode == o.poiClassCode && g_2.d(this.buildingId,
                o.buildingId) && g_2.d(this.buildingName, o.buildingName) && g_2.d(this.floorName,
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

    public void readFrom(c_2 _dis) {
        this.type = _dis.e(this.type, 0, true);
        this.x = _dis.e(this.x, 1, true);
        this.y = _dis.e(this.y, 2, true);
        this.name = _dis.n(3, false);
        this.drawPriority = _dis.e(this.drawPriority, 4, false);
        this.itemId = _dis.f(this.itemId, 5, true);
        this.itemType = _dis.e(this.itemType, 6, true);
        this.poiId = _dis.n(7, false);
        this.poiType = _dis.e(this.poiType, 8, false);
        this.poiClassCode = _dis.e(this.poiClassCode, 9, false);
        this.buildingId = _dis.n(10, false);
        this.buildingName = _dis.n(11, false);
        this.floorName = _dis.n(12, false);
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

    public void writeTo(d_2 _dos) {
        _dos.e(this.type, 0);
        _dos.e(this.x, 1);
        _dos.e(this.y, 2);
        if (this.name != null) {
            _dos.h(3, this.name);
        }
        _dos.e(this.drawPriority, 4);
        _dos.f(5, this.itemId);
        _dos.e(this.itemType, 6);
        if (this.poiId != null) {
            _dos.h(7, this.poiId);
        }
        _dos.e(this.poiType, 8);
        _dos.e(this.poiClassCode, 9);
        if (this.buildingId != null) {
            _dos.h(10, this.buildingId);
        }
        if (this.buildingName != null) {
            _dos.h(11, this.buildingName);
        }
        if (this.floorName != null) {
            _dos.h(12, this.floorName);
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
