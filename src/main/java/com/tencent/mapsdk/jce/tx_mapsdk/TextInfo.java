/*
 * Carries two text style values, a bold flag and a font size, under JCE tags 0 and 1.
 * TextBitmapInfo embeds it as tag 4. writeTo stores the flag as a byte, 1 or 0, and readFrom reads
 * it back with readBoolean. displaySimple builds its text by hand instead of using JceDisplayer.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceData;

public final class TextInfo extends JceData implements Cloneable {

    /**
     * Starts as true, unlike every other default in these records, which is 0 or empty.
     */
    public boolean bold = true;
    public int fontSize = 0;

    public String className() {
        return "tx_mapsdk.TextInfo";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displayBoolean("bold", this.bold);
        displayer.displayInt(this.fontSize, "fontSize");
    }

    public void displaySimple(StringBuilder sb, int level) {
        // Produces the flag letter, a bar, and the size; for example, bold true with fontSize 14
        // gives "T|14".
        sb.append(this.bold ? 'T' : 'F');
        sb.append("|");
        sb.append(this.fontSize);
    }

    /**
     * Two instances are equal exactly when both the flag and the size match. Any other type,
     * including null, gives false.
     */
    public boolean equals(Object other) {
        if (!(other instanceof TextInfo)) {
            return false;
        }
        TextInfo o = (TextInfo) other;
        return this.bold == o.bold && this.fontSize == o.fontSize;
    }

    public String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.TextInfo";
    }

    public boolean getBold() {
        return this.bold;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    /**
     * Returns 0 on every call after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream input) {
        // readBoolean takes no fallback, so the declared default of true is not handed to the
        // stream when tag 0 is absent.
        this.bold = input.readBoolean(0, false);
        this.fontSize = input.readInt(this.fontSize, 1, false);
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void writeTo(JceOutputStream output) {
        // The boolean goes out as a byte under tag 0, 1 for true and 0 for false. readFrom decodes
        // that tag with readBoolean.
        output.writeByte(this.bold ? (byte) 1 : 0, 0);
        output.writeInt(this.fontSize, 1);
    }

    public TextInfo() {
    }

    public TextInfo(boolean bold, int fontSize) {
        this.bold = bold;
        this.fontSize = fontSize;
    }
}
