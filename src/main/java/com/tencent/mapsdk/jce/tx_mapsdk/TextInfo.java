package com.tencent.mapsdk.jce.tx_mapsdk;

import b1.j_2;

import y1.c_2;
import y1.d_2;
import y1.f;

public final class TextInfo extends f implements Cloneable {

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
        j_2 _ds = new j_2(sb, level);
        _ds.n("bold", this.bold);
        _ds.d(this.fontSize, "fontSize");
    }

    public void displaySimple(StringBuilder sb, int level) {
        sb.append(this.bold ? 'T' : 'F');
        sb.append("|");
        sb.append(this.fontSize);
    }

    public boolean equals(Object other) {
        if (other == null) {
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

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(c_2 _dis) {
        this.bold = _dis.j(0, false);
        this.fontSize = _dis.e(this.fontSize, 1, false);
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void writeTo(d_2 _dos) {
        _dos.b(this.bold ? (byte) 1 : 0, 0);
        _dos.e(this.fontSize, 1);
    }

    public TextInfo() {
    }

    public TextInfo(boolean bold, int fontSize) {
        this.bold = bold;
        this.fontSize = fontSize;
    }
}
