package com.tencent.mapsdk.jce.tx_mapsdk;

import b1.j_2;

import y1.c_2;
import y1.d_2;
import y1.f;
import y1.g_2;

public final class TextBitmapInfo extends f implements Cloneable {

    static TextInfo cache_textInfo = new TextInfo();
    public float density = 0.0f;
    public int height = 0;
    public int pitch = 0;
    public TextInfo textInfo = null;
    public int width = 0;

    public String className() {
        return "tx_mapsdk.TextBitmapInfo";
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
        _ds.j("density", this.density);
        _ds.d(this.width, "width");
        _ds.d(this.height, "height");
        _ds.d(this.pitch, "pitch");
        _ds.r(this.textInfo, "textInfo");
    }

    public void displaySimple(StringBuilder sb, int level) {
        j_2 _dss = new j_2(sb, level);
        _dss.t(this.density, true);
        _dss.u(this.width, true);
        _dss.u(this.height, true);
        _dss.u(this.pitch, true);
        _dss.z(this.textInfo, false);
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        TextBitmapInfo o = (TextBitmapInfo) other;
        return g_2.b(this.density, o.density) && this.width == o.width && this.height == o.height && this.pitch == o.pitch && g_2.d(this.textInfo, o.textInfo);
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

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(c_2 _dis) {
        this.density = _dis.d(this.density, 0, false);
        this.width = _dis.e(this.width, 1, false);
        this.height = _dis.e(this.height, 2, false);
        this.pitch = _dis.e(this.pitch, 3, false);
        this.textInfo = (TextInfo) _dis.h(cache_textInfo, 4, false);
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

    public void writeTo(d_2 _dos) {
        _dos.d(this.density, 0);
        _dos.e(this.width, 1);
        _dos.e(this.height, 2);
        _dos.e(this.pitch, 3);
        if (this.textInfo != null) {
            _dos.k(this.textInfo, 4);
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
