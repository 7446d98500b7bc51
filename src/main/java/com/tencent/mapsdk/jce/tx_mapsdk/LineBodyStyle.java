/*
 * Holds the drawing style of a route line's body and moves it to and from the JCE binary format.
 * readFrom and writeTo use the same twelve tag numbers, 0 to 11, in the same order. A field's tag
 * must therefore change in both methods at once, or data written earlier decodes into the wrong
 * field. The static list caches are shared by every instance and serve readFrom only as type
 * templates for the list tags. display and displaySimple render the same fields for logging, and
 * the getters and setters hand out and store the live field values.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import java.util.ArrayList;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class LineBodyStyle extends JceData implements Cloneable {

    /**
     * Each cache gets one placeholder element in the static block, so the stream reader knows
     * which element type to build when it decodes tags 0, 5, 6 and 7.
     */
    static ArrayList<RouteSection> cache_sections;
    static ArrayList<Integer> cache_rgbaColors;
    static ArrayList<Integer> cache_rgbaBorderColors;
    static ArrayList<Integer> cache_patterns;

    /**
     * 路线分段
     */
    public ArrayList<RouteSection> sections = null;
    /**
     * section的数量
     */
    public int sectionCount = 0;
    /**
     * 纹理的间距
     */
    public float spacing = 0.0F;
    /**
     * 是否显示
     */
    public boolean isVisible = true;
    /**
     * 透明度
     */
    public float alpha = 0.0F;
    /**
     * 颜色纹理
     */
    public ArrayList<Integer> rgbaColors = null;
    /**
     * 颜色纹理BorderColor
     */
    public ArrayList<Integer> rgbaBorderColors = null;
    /**
     * 线型图案
     */
    public ArrayList<Integer> patterns = null;
    /**
     * 是否绘制端点
     */
    public boolean drawCap = true;
    /**
     * 边框宽度
     */
    public float borderWidth = 0.0F;
    /**
     * 渲染优先级
     */
    public int priority = 0;
    /**
     * 显示级别
     */
    public int displayLevel = 0;

    public LineBodyStyle() {

    }

    /**
     * Stores every argument as given, so the four lists are shared with the caller rather than
     * copied. A null list is allowed and is left out when the object is written.
     */
    public LineBodyStyle(ArrayList<RouteSection> sections, int sectionCount, float spacing, boolean isVisible, float alpha, ArrayList<Integer> rgbaColors, ArrayList<Integer> rgbaBorderColors, ArrayList<Integer> patterns, boolean drawCap, float borderWidth, int priority, int displayLevel) {
        this.sections = sections;
        this.sectionCount = sectionCount;
        this.spacing = spacing;
        this.isVisible = isVisible;
        this.alpha = alpha;
        this.rgbaColors = rgbaColors;
        this.rgbaBorderColors = rgbaBorderColors;
        this.patterns = patterns;
        this.drawCap = drawCap;
        this.borderWidth = borderWidth;
        this.priority = priority;
        this.displayLevel = displayLevel;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Every tag is read as optional. For the numeric tags the current field value is passed in
        // and comes back unchanged when the tag is absent, so a reused instance keeps its old
        // numbers for missing tags. The list tags use the static caches only to learn the element
        // type.
        this.sections = (ArrayList) jceInputStream.readList(cache_sections, 0, false);
        this.sectionCount = jceInputStream.readInt(this.sectionCount, 1, false);
        this.spacing = jceInputStream.readFloat(this.spacing, 2, false);
        this.isVisible = jceInputStream.readBoolean(3, false);
        this.alpha = jceInputStream.readFloat(this.alpha, 4, false);
        this.rgbaColors = (ArrayList) jceInputStream.readList(cache_rgbaColors, 5, false);
        this.rgbaBorderColors = (ArrayList) jceInputStream.readList(cache_rgbaBorderColors, 6, false);
        this.patterns = (ArrayList) jceInputStream.readList(cache_patterns, 7, false);
        this.drawCap = jceInputStream.readBoolean(8, false);
        this.borderWidth = jceInputStream.readFloat(this.borderWidth, 9, false);
        this.priority = jceInputStream.readInt(this.priority, 10, false);
        this.displayLevel = jceInputStream.readInt(this.displayLevel, 11, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null list is skipped entirely rather than written as empty, so readFrom on the other
        // side sees tag 0 as absent; the same holds for tags 5, 6 and 7 below.
        if (sections != null) {
            jceOutputStream.writeList(sections, 0);
        }
        jceOutputStream.writeInt(this.sectionCount, 1);
        jceOutputStream.writeFloat(this.spacing, 2);
        // Booleans go out as a byte, 1 for true and 0 for false, which readBoolean on tags 3 and 8
        // turns back into a boolean.
        jceOutputStream.writeByte((byte) (this.isVisible ? 1 : 0), 3);
        jceOutputStream.writeFloat(this.alpha, 4);
        if (rgbaColors != null) {
            jceOutputStream.writeList(rgbaColors, 5);
        }
        if (rgbaBorderColors != null) {
            jceOutputStream.writeList(rgbaBorderColors, 6);
        }
        if (patterns != null) {
            jceOutputStream.writeList(patterns, 7);
        }
        jceOutputStream.writeByte((byte) (this.drawCap ? 1 : 0), 8);
        jceOutputStream.writeFloat(this.borderWidth, 9);
        jceOutputStream.writeInt(this.priority, 10);
        jceOutputStream.writeInt(this.displayLevel, 11);
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        // Labels each field with its name, in tag order, for a readable dump at the given indent
        // level.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displayList(this.sections, "sections");
        jceDisplayer.displayInt(this.sectionCount, "sectionCount");
        jceDisplayer.displayFloat("spacing", this.spacing);
        jceDisplayer.displayBoolean("isVisible", this.isVisible);
        jceDisplayer.displayFloat("alpha", this.alpha);
        jceDisplayer.displayList(this.rgbaColors, "rgbaColors");
        jceDisplayer.displayList(this.rgbaBorderColors, "rgbaBorderColors");
        jceDisplayer.displayList(this.patterns, "patterns");
        jceDisplayer.displayBoolean("drawCap", this.drawCap);
        jceDisplayer.displayFloat("borderWidth", this.borderWidth);
        jceDisplayer.displayInt(this.priority, "priority");
        jceDisplayer.displayInt(this.displayLevel, "displayLevel");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Writes only the values, in tag order. The true argument adds a separator after each
        // value, and the final false on displayLevel leaves none at the end of the line.
        jceDisplayer.displaySimpleList(this.sections, true);
        jceDisplayer.displaySimpleInt(this.sectionCount, true);
        jceDisplayer.displaySimpleFloat(this.spacing, true);
        jceDisplayer.displaySimpleBoolean(this.isVisible, true);
        jceDisplayer.displaySimpleFloat(this.alpha, true);
        jceDisplayer.displaySimpleList(this.rgbaColors, true);
        jceDisplayer.displaySimpleList(this.rgbaBorderColors, true);
        jceDisplayer.displaySimpleList(this.patterns, true);
        jceDisplayer.displaySimpleBoolean(this.drawCap, true);
        jceDisplayer.displaySimpleFloat(this.borderWidth, true);
        jceDisplayer.displaySimpleInt(this.priority, true);
        jceDisplayer.displaySimpleInt(this.displayLevel, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LineBodyStyle)) {
            return false;
        }
        LineBodyStyle lineBodyStyle = (LineBodyStyle) obj;
        // Compares all twelve fields: floats and lists go through JceUtil.equals, while ints and
        // booleans use ==.
        return JceUtil.equals(this.sections, lineBodyStyle.sections) && this.sectionCount == lineBodyStyle.sectionCount && JceUtil.equals(this.spacing, lineBodyStyle.spacing) && this.isVisible == lineBodyStyle.isVisible && JceUtil.equals(this.alpha, lineBodyStyle.alpha) && JceUtil.equals(this.rgbaColors, lineBodyStyle.rgbaColors) && JceUtil.equals(this.rgbaBorderColors, lineBodyStyle.rgbaBorderColors) && JceUtil.equals(this.patterns, lineBodyStyle.patterns) && this.drawCap == lineBodyStyle.drawCap && JceUtil.equals(this.borderWidth, lineBodyStyle.borderWidth) && this.priority == lineBodyStyle.priority && this.displayLevel == lineBodyStyle.displayLevel;
    }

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
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the sections, colour, border
            // colour and pattern lists with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final String className() {
        // Returns the type name with its module prefix but without the Java package; fullClassName
        // gives the package-qualified name.
        return "tx_mapsdk.LineBodyStyle";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.LineBodyStyle";
    }

    static {
        // Fills each list cache with a single placeholder, a default RouteSection or an Integer 0,
        // which readFrom passes to the stream as the element type of that list.
        cache_sections = new ArrayList<>();
        cache_sections.add(new RouteSection());
        cache_rgbaColors = new ArrayList<>();
        cache_rgbaColors.add(0);
        cache_rgbaBorderColors = new ArrayList<>();
        cache_rgbaBorderColors.add(0);
        cache_patterns = new ArrayList<>();
        cache_patterns.add(0);
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final int getDisplayLevel() {
        return this.displayLevel;
    }

    public final boolean getDrawCap() {
        return this.drawCap;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    /**
     * Returns the list itself, not a copy, so edits made through it change what the next writeTo
     * sends; the same holds for the other list getters.
     */
    public final ArrayList<Integer> getPatterns() {
        return this.patterns;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final ArrayList<Integer> getRgbaBorderColors() {
        return this.rgbaBorderColors;
    }

    public final ArrayList<Integer> getRgbaColors() {
        return this.rgbaColors;
    }

    public final int getSectionCount() {
        return this.sectionCount;
    }

    public final ArrayList<RouteSection> getSections() {
        return this.sections;
    }

    public final float getSpacing() {
        return this.spacing;
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public final void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public final void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    public final void setDrawCap(boolean drawCap) {
        this.drawCap = drawCap;
    }

    public final void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * The list is stored as given; passing null makes writeTo leave tag 7 out.
     */
    public final void setPatterns(ArrayList<Integer> patterns) {
        this.patterns = patterns;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setRgbaBorderColors(ArrayList<Integer> rgbaBorderColors) {
        this.rgbaBorderColors = rgbaBorderColors;
    }

    public final void setRgbaColors(ArrayList<Integer> rgbaColors) {
        this.rgbaColors = rgbaColors;
    }

    /**
     * sectionCount is stored on its own and is never derived from sections. A caller that replaces
     * the sections list has to set this separately if the two should match.
     */
    public final void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public final void setSections(ArrayList<RouteSection> sections) {
        this.sections = sections;
    }

    public final void setSpacing(float spacing) {
        this.spacing = spacing;
    }
}
