/*
 * Wraps a list of PolygonInfo records so they can be encoded as one Jce record. writeTo sends the
 * list under tag 0 when it is not null, and readFrom reads it back using one sample PolygonInfo as
 * the element template. Each element then writes and reads its own tags 0 to 15, so the group's
 * encoding nests the polygon encoding inside it.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import java.util.ArrayList;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class PolygonInfoGroup extends JceData implements Cloneable {

    public ArrayList<PolygonInfo> polygonInfos;
    // Sample element that tells the input stream which element type to read.
    static ArrayList<PolygonInfo> cache_polygonInfos = new ArrayList<PolygonInfo>();

    static {
        // The sample is a PolygonInfo built with the no-arg constructor, and it is the template
        // that readFrom passes to readList.
        cache_polygonInfos.add(new PolygonInfo());
    }

    public PolygonInfoGroup() {
        this.polygonInfos = null;
    }

    public PolygonInfoGroup(ArrayList<PolygonInfo> polygonInfos) {
        this.polygonInfos = polygonInfos;
    }

    @Override
    public final String className() {
        return "tx_mapsdk.PolygonInfoGroup";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.PolygonInfoGroup";
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone holds the same list object, and
            // therefore the same PolygonInfo instances, as the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).displayList(this.polygonInfos, "polygonInfos");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The flag is false because polygonInfos is the only field printed, which makes it also
        // the last.
        jceDisplayer.displaySimpleList(this.polygonInfos, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PolygonInfoGroup)) {
            return false;
        }
        PolygonInfoGroup polygonInfoGroup = (PolygonInfoGroup) obj;
        return JceUtil.equals(this.polygonInfos, polygonInfoGroup.polygonInfos);
    }

    public final ArrayList<PolygonInfo> getPolygonInfos() {
        return this.polygonInfos;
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
        // Tag 0 must match writeTo. The read is marked optional, which fits writeTo omitting the
        // tag when the list is null.
        this.polygonInfos = (ArrayList) jceInputStream.readList(cache_polygonInfos, 0, false);
    }

    public final void setPolygonInfos(ArrayList<PolygonInfo> polygonInfos) {
        this.polygonInfos = polygonInfos;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // When the list is null nothing is written at all, so the encoded group carries no tags.
        if (this.polygonInfos != null) {
            jceOutputStream.writeList(this.polygonInfos, 0);
        }
    }
}
