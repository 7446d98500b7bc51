/*
 * Describes a text bitmap: a float density, integer width, height and pitch, and an optional
 * nested TextInfo. The values travel over JCE streams under tags 0 to 4, and every tag is optional
 * on read. display, displaySimple and equals all follow that tag order, while the fields are
 * declared in a different order. The nested TextInfo is read through a shared static prototype and
 * written only when it is not null.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceData;
import jce.JceUtil;

public final class TextBitmapInfo extends JceData implements Cloneable {

    /**
     * A single static instance is shared by all TextBitmapInfo objects. readFrom passes it to
     * readStruct for tag 4, and the result is cast back to TextInfo.
     */
    static TextInfo cache_textInfo = new TextInfo();
    public float density = 0.0f;
    public int height = 0;
    public int pitch = 0;
    /**
     * Stays null until it is set or read. A null value omits tag 4 from writeTo and prints through
     * displayStruct as whatever that method shows for null.
     */
    public TextInfo textInfo = null;
    public int width = 0;

    public String className() {
        return "tx_mapsdk.TextBitmapInfo";
    }

    /**
     * If super.clone throws CloneNotSupportedException, the method returns null.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * displayFloat takes the label first and the value second, the reverse of displayInt and
     * displayStruct.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displayFloat("density", this.density);
        displayer.displayInt(this.width, "width");
        displayer.displayInt(this.height, "height");
        displayer.displayInt(this.pitch, "pitch");
        displayer.displayStruct(this.textInfo, "textInfo");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimpleFloat(this.density, true);
        displayer.displaySimpleInt(this.width, true);
        displayer.displaySimpleInt(this.height, true);
        displayer.displaySimpleInt(this.pitch, true);
        displayer.displaySimpleStruct(this.textInfo, false);
    }

    /**
     * density and textInfo are compared through JceUtil.equals, while width, height and pitch use
     * ==. A non-TextBitmapInfo argument, including null, gives false.
     */
    public boolean equals(Object other) {
        if (!(other instanceof TextBitmapInfo)) {
            return false;
        }
        TextBitmapInfo o = (TextBitmapInfo) other;
        return JceUtil.equals(this.density, o.density) && this.width == o.width && this.height == o.height && this.pitch == o.pitch && JceUtil.equals(this.textInfo, o.textInfo);
    }

    public String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.TextBitmapInfo";
    }

    public float getDensity() {
        return this.density;
    }

    public int getHeight() {
        return this.height;
    }

    public int getPitch() {
        return this.pitch;
    }

    public TextInfo getTextInfo() {
        return this.textInfo;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Returns 0 on every call after printing a stack trace, so all instances hash alike.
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
     * Every read passes false as the required flag. The numeric reads take the current field value
     * as their fallback for an absent tag.
     */
    public void readFrom(JceInputStream input) {
        this.density = input.readFloat(this.density, 0, false);
        this.width = input.readInt(this.width, 1, false);
        this.height = input.readInt(this.height, 2, false);
        this.pitch = input.readInt(this.pitch, 3, false);
        this.textInfo = (TextInfo) input.readStruct(cache_textInfo, 4, false);
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The four numbers are always written under tags 0 to 3. Tag 4 appears only when textInfo is
     * set.
     */
    public void writeTo(JceOutputStream output) {
        output.writeFloat(this.density, 0);
        output.writeInt(this.width, 1);
        output.writeInt(this.height, 2);
        output.writeInt(this.pitch, 3);
        if (this.textInfo != null) {
            output.writeStruct(this.textInfo, 4);
        }
    }

    public TextBitmapInfo() {
    }

    public TextBitmapInfo(float density, int width, int height, int pitch, TextInfo textInfo) {
        this.density = density;
        this.width = width;
        this.height = height;
        this.pitch = pitch;
        this.textInfo = textInfo;
    }
}
