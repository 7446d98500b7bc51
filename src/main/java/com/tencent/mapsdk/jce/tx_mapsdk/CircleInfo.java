/*
 * Holds one circle's drawing settings as a JCE record and moves them into and out of tagged JCE
 * streams. writeTo and readFrom use the same tag numbers, 0 to 14, in the same order, from level
 * at tag 0 to collisions at tag 14, so a record written by one instance can be read back into
 * another. The two integer lists are optional in the stream: writeTo leaves them out when they are
 * null, and readFrom rebuilds them using the static sample lists. display and displaySimple print
 * the fields in that same tag order, and equals compares every one of them.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import java.util.ArrayList;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class CircleInfo
  extends JceData
  implements Cloneable
{
  /**
   * Sample list holding a single Integer, passed to readList for tag 14 so the reader has an
   * element of the list's type. It is static, so every instance shares it.
   */
  static ArrayList<Integer> cache_collisions = new ArrayList();
  /**
   * Does the same job as cache_collisions for the patterns list at tag 12. It is created and
   * filled in the static block below.
   */
  static ArrayList<Integer> cache_patterns;
  public int borderColor = 0;
  public int borderType = 0;
  public float borderWidth = 0.0F;
  public int centerX = 0;
  public int centerY = 0;
  public ArrayList<Integer> collisions = null;
  /**
   * drawBorder, drawFill and isVisible start as true, so a new record sends 1 at tags 7, 8 and 9
   * until a caller clears them.
   */
  public boolean drawBorder = true;
  public boolean drawFill = true;
  public int fillColor = 0;
  public int gradient = 0;
  public boolean isVisible = true;
  /**
   * Unlike the other int fields, level starts at 2, so a record built with the no-argument
   * constructor writes 2 at tag 0 unless it is set.
   */
  public int level = 2;
  public ArrayList<Integer> patterns = null;
  public float radius = 0.0F;
  public int zIndex = 0;
  
  /**
   * Runs once when the class loads, so both sample lists already hold one element before any
   * instance can call readFrom.
   */
  static
  {
    cache_patterns = new ArrayList();
    cache_patterns.add(Integer.valueOf(0));
    cache_collisions.add(Integer.valueOf(0));
  }
  
  public CircleInfo() {}
  
  /**
   * Parameters follow tag order, level first and collisions last. The lists are stored by
   * reference, so later changes the caller makes to them show up in this record and in what
   * writeTo sends.
   */
  public CircleInfo(int level, int centerX, int centerY, float radius, int fillColor, int borderColor, float borderWidth, boolean drawFill, boolean drawBorder, boolean isVisible, int zIndex, int borderType, ArrayList<Integer> patterns, int gradient, ArrayList<Integer> collisions)
  {
    this.level = level;
    this.centerX = centerX;
    this.centerY = centerY;
    this.radius = radius;
    this.fillColor = fillColor;
    this.borderColor = borderColor;
    this.borderWidth = borderWidth;
    this.drawFill = drawFill;
    this.drawBorder = drawBorder;
    this.isVisible = isVisible;
    this.zIndex = zIndex;
    this.borderType = borderType;
    this.patterns = patterns;
    this.gradient = gradient;
    this.collisions = collisions;
  }
  
  @Override
  public final String className()
  {
    return "tx_mapsdk.CircleInfo";
  }
  
  @Override
  public final Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {}
    // Reached only if super.clone throws CloneNotSupportedException, and the caller then gets null
    // instead of a copy.
    return null;
  }
  
  @Override
  public final void display(StringBuilder builder, int indent)
  {
    // Prints each field with its name as the label, in tag order 0 to 14, the same order readFrom
    // and writeTo use.
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.displayInt(level, "level");
    displayer.displayInt(centerX, "centerX");
    displayer.displayInt(centerY, "centerY");
    displayer.displayFloat("radius", radius);
    displayer.displayInt(fillColor, "fillColor");
    displayer.displayInt(borderColor, "borderColor");
    displayer.displayFloat("borderWidth", borderWidth);
    displayer.displayBoolean("drawFill", drawFill);
    displayer.displayBoolean("drawBorder", drawBorder);
    displayer.displayBoolean("isVisible", isVisible);
    displayer.displayInt(zIndex, "zIndex");
    displayer.displayInt(borderType, "borderType");
    displayer.displayList(patterns, "patterns");
    displayer.displayInt(gradient, "gradient");
    displayer.displayList(collisions, "collisions");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    // Prints the same fields without labels, in tag order. The trailing flag is true for every
    // field except collisions, the last one printed, which gets false.
    displayer.displaySimpleInt(level, true);
    displayer.displaySimpleInt(centerX, true);
    displayer.displaySimpleInt(centerY, true);
    displayer.displaySimpleFloat(radius, true);
    displayer.displaySimpleInt(fillColor, true);
    displayer.displaySimpleInt(borderColor, true);
    displayer.displaySimpleFloat(borderWidth, true);
    displayer.displaySimpleBoolean(drawFill, true);
    displayer.displaySimpleBoolean(drawBorder, true);
    displayer.displaySimpleBoolean(isVisible, true);
    displayer.displaySimpleInt(zIndex, true);
    displayer.displaySimpleInt(borderType, true);
    displayer.displaySimpleList(patterns, true);
    displayer.displaySimpleInt(gradient, true);
    displayer.displaySimpleList(collisions, false);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof CircleInfo)) {
      return false;
    }
    CircleInfo info = (CircleInfo)other;
    // radius and borderWidth go through JceUtil.equals rather than ==, and both lists go
    // through JceUtil.equals. Every other field must match exactly, and the && chain stops
    // at the first mismatch.
    return level == info.level && centerX == info.centerX && centerY == info.centerY && JceUtil.equals(radius, info.radius) && fillColor == info.fillColor && borderColor == info.borderColor && JceUtil.equals(borderWidth, info.borderWidth) && drawFill == info.drawFill && drawBorder == info.drawBorder && isVisible == info.isVisible && zIndex == info.zIndex && borderType == info.borderType && JceUtil.equals(patterns, info.patterns) && gradient == info.gradient && JceUtil.equals(collisions, info.collisions);
  }
  
  /**
   * className returns only the last package segment and the class name, while this returns the
   * full Java name.
   */
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.CircleInfo";
  }
  
  public final int getBorderColor()
  {
    return borderColor;
  }
  
  public final int getBorderType()
  {
    return borderType;
  }
  
  public final float getBorderWidth()
  {
    return borderWidth;
  }
  
  public final int getCenterX()
  {
    return centerX;
  }
  
  public final int getCenterY()
  {
    return centerY;
  }
  
  /**
   * Returns the stored list itself, not a copy, so changes made through it alter this record.
   */
  public final ArrayList<Integer> getCollisions()
  {
    return collisions;
  }
  
  public final boolean getDrawBorder()
  {
    return drawBorder;
  }
  
  public final boolean getDrawFill()
  {
    return drawFill;
  }
  
  public final int getFillColor()
  {
    return fillColor;
  }
  
  public final int getGradient()
  {
    return gradient;
  }
  
  public final boolean getIsVisible()
  {
    return isVisible;
  }
  
  public final int getLevel()
  {
    return level;
  }
  
  public final ArrayList<Integer> getPatterns()
  {
    return patterns;
  }
  
  public final float getRadius()
  {
    return radius;
  }
  
  public final int getZIndex()
  {
    return zIndex;
  }
  
  // No key fields are defined, so hashing only reports the problem and returns 0.
  @Override
  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (java.lang.Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  @Override
  public final void readFrom(JceInputStream input)
  {
    // Each read uses the same tag as the matching write in writeTo. The int and float reads take
    // the field's current value as their first argument, while the boolean reads at tags 7 to 9
    // take no value.
    level = input.readInt(level, 0, false);
    centerX = input.readInt(centerX, 1, false);
    centerY = input.readInt(centerY, 2, false);
    radius = input.readFloat(radius, 3, false);
    fillColor = input.readInt(fillColor, 4, false);
    borderColor = input.readInt(borderColor, 5, false);
    borderWidth = input.readFloat(borderWidth, 6, false);
    drawFill = input.readBoolean(7, false);
    drawBorder = input.readBoolean(8, false);
    isVisible = input.readBoolean(9, false);
    zIndex = input.readInt(zIndex, 10, false);
    borderType = input.readInt(borderType, 11, false);
    // The static sample list gives readList the element type. Its result is cast to ArrayList and
    // replaces the field, so a list set earlier is not reused.
    patterns = ((ArrayList)input.readList(cache_patterns, 12, false));
    gradient = input.readInt(gradient, 13, false);
    collisions = ((ArrayList)input.readList(cache_collisions, 14, false));
  }
  
  public final void setBorderColor(int borderColor)
  {
    this.borderColor = borderColor;
  }
  
  public final void setBorderType(int borderType)
  {
    this.borderType = borderType;
  }
  
  public final void setBorderWidth(float borderWidth)
  {
    this.borderWidth = borderWidth;
  }
  
  public final void setCenterX(int centerX)
  {
    this.centerX = centerX;
  }
  
  public final void setCenterY(int centerY)
  {
    this.centerY = centerY;
  }
  
  /**
   * Stores the caller's list by reference. Passing null makes writeTo skip tag 14.
   */
  public final void setCollisions(ArrayList<Integer> collisions)
  {
    this.collisions = collisions;
  }
  
  public final void setDrawBorder(boolean drawBorder)
  {
    this.drawBorder = drawBorder;
  }
  
  public final void setDrawFill(boolean drawFill)
  {
    this.drawFill = drawFill;
  }
  
  public final void setFillColor(int fillColor)
  {
    this.fillColor = fillColor;
  }
  
  public final void setGradient(int gradient)
  {
    this.gradient = gradient;
  }
  
  public final void setIsVisible(boolean isVisible)
  {
    this.isVisible = isVisible;
  }
  
  public final void setLevel(int level)
  {
    this.level = level;
  }
  
  public final void setPatterns(ArrayList<Integer> patterns)
  {
    this.patterns = patterns;
  }
  
  public final void setRadius(float radius)
  {
    this.radius = radius;
  }
  
  public final void setZIndex(int zIndex)
  {
    this.zIndex = zIndex;
  }
  
  @Override
  public final void writeTo(JceOutputStream output)
  {
    output.writeInt(level, 0);
    output.writeInt(centerX, 1);
    output.writeInt(centerY, 2);
    output.writeFloat(radius, 3);
    output.writeInt(fillColor, 4);
    output.writeInt(borderColor, 5);
    output.writeFloat(borderWidth, 6);
    // Booleans go out as a byte, 1 for true and 0 for false, at tags 7 to 9. readFrom reads them
    // back with readBoolean at the same tags.
    output.writeByte((byte)(drawFill ? 1 : 0), 7);
    output.writeByte((byte)(drawBorder ? 1 : 0), 8);
    output.writeByte((byte)(isVisible ? 1 : 0), 9);
    output.writeInt(zIndex, 10);
    output.writeInt(borderType, 11);
    // A null patterns list writes nothing for tag 12, so the stream goes from tag 11 straight to
    // tag 13. collisions at tag 14 is handled the same way below.
    if (patterns != null) {
      output.writeList(patterns, 12);
    }
    output.writeInt(gradient, 13);
    if (collisions != null) {
      output.writeList(collisions, 14);
    }
  }
}
