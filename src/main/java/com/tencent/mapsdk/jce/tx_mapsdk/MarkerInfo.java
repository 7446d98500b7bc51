/*
 * Describes one map marker for the JCE wire form. It holds an icon name and type, a position as
 * latitude/longitude doubles, anchor, angle, alpha and scale floats, a set of boolean flags,
 * display and priority ints, a scale-level range, an icon size, an optional nested SubMarkerInfo
 * and an optional list of Integer collisions. writeTo emits the fields under tags 0 to 22 in
 * declaration order. readFrom reads the same tags, pulling the nested struct and the list through
 * static prototype objects built once when the class loads. display and displaySimple print the
 * fields in that same order, and the accessors only read and assign the public fields.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import java.util.ArrayList;

import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceData;
import jce.JceUtil;

public final class MarkerInfo
  extends JceData
  implements Cloneable
{
  public int type;
  public String iconName;
  public double latitude;
  public double longitude;
  public float anchorX;
  public float anchorY;
  public float angle;
  public float alpha;
  public float scaleX;
  public float scaleY;
  public boolean avoidAnnotation;
  public boolean interactive;
  public int displayLevel;
  public int priority;
  public boolean forceLoad;
  public int minScaleLevel;
  public int maxScaleLevel;
  public boolean visibility;
  public boolean avoidOtherMarker;
  public int iconWidth;
  public int iconHeight;
  /**
   * Optional nested struct; while it is null, tag 21 is not written.
   */
  public SubMarkerInfo subMarkerInfo;
  /**
   * Optional list of Integer; while it is null, tag 22 is not written.
   */
  public ArrayList<Integer> collisions;

  public MarkerInfo()
  {
    // Not every default is zero: type starts at 1, interactive, forceLoad and visibility at true,
    // and maxScaleLevel at 30, so a default marker spans scale levels 0 through 30.
    this.type = 1;
    this.iconName = "";
    this.latitude = 0;
    this.longitude = 0;
    this.anchorX = 0;
    this.anchorY = 0;
    this.angle = 0;
    this.alpha = 0;
    this.scaleX = 0;
    this.scaleY = 0;
    this.avoidAnnotation = false;
    this.interactive = true;
    this.displayLevel = 0;
    this.priority = 0;
    this.forceLoad = true;
    this.minScaleLevel = 0;
    this.maxScaleLevel = 30;
    this.visibility = true;
    this.avoidOtherMarker = false;
    this.iconWidth = 0;
    this.iconHeight = 0;
    this.subMarkerInfo = null;
    this.collisions = null;
  }

  /**
   * Assigns each of the 23 arguments straight to its field with no range checks, so, for example,
   * a minScaleLevel above maxScaleLevel is kept as is; the sub-marker and list references are
   * stored, not copied.
   */
  public MarkerInfo(int type, String iconName, double latitude, double longitude, float anchorX, float anchorY, float angle, float alpha, float scaleX, float scaleY, boolean avoidAnnotation, boolean interactive, int displayLevel, int priority, boolean forceLoad, int minScaleLevel, int maxScaleLevel, 
    boolean visibility, boolean avoidOtherMarker, int iconWidth, int iconHeight, SubMarkerInfo subMarkerInfo, 
    ArrayList<Integer> collisions)
  {
    this.type = type;
    this.iconName = iconName;
    this.latitude = latitude;
    this.longitude = longitude;
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.angle = angle;
    this.alpha = alpha;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.avoidAnnotation = avoidAnnotation;
    this.interactive = interactive;
    this.displayLevel = displayLevel;
    this.priority = priority;
    this.forceLoad = forceLoad;
    this.minScaleLevel = minScaleLevel;
    this.maxScaleLevel = maxScaleLevel;
    this.visibility = visibility;
    this.avoidOtherMarker = avoidOtherMarker;
    this.iconWidth = iconWidth;
    this.iconHeight = iconHeight;
    this.subMarkerInfo = subMarkerInfo;
    this.collisions = collisions;
  }

  @Override
  public final void writeTo(JceOutputStream output)
  {
    // type goes first at tag 0 with no null check because it is a primitive; only iconName,
    // subMarkerInfo and collisions can be missing from the output.
    output.writeInt(this.type, 0);
    if (this.iconName != null)
    {
      output.writeString(1, this.iconName);
    }
    // Tags 2 to 9 mix widths: latitude and longitude go out as doubles and the six float fields as
    // floats, and readFrom uses the matching readDouble and readFloat for each tag.
    output.writeDouble(this.latitude, 2);
    output.writeDouble(this.longitude, 3);
    output.writeFloat(this.anchorX, 4);
    output.writeFloat(this.anchorY, 5);
    output.writeFloat(this.angle, 6);
    output.writeFloat(this.alpha, 7);
    output.writeFloat(this.scaleX, 8);
    output.writeFloat(this.scaleY, 9);
    // Each boolean travels as a byte, 1 for true and 0 for false; for example, avoidAnnotation
    // true writes byte 1 at tag 10, and readFrom turns it back with readBoolean.
    output.writeByte(this.avoidAnnotation ? (byte)1 : 0, 10);
    output.writeByte(this.interactive ? (byte)1 : 0, 11);
    output.writeInt(this.displayLevel, 12);
    output.writeInt(this.priority, 13);
    output.writeByte(this.forceLoad ? (byte)1 : 0, 14);
    output.writeInt(this.minScaleLevel, 15);
    output.writeInt(this.maxScaleLevel, 16);
    output.writeByte(this.visibility ? (byte)1 : 0, 17);
    output.writeByte(this.avoidOtherMarker ? (byte)1 : 0, 18);
    output.writeInt(this.iconWidth, 19);
    output.writeInt(this.iconHeight, 20);
    // The nested struct is written whole under tag 21 only when present; a marker without a
    // sub-marker writes nothing for it.
    if (this.subMarkerInfo != null)
    {
      output.writeStruct(this.subMarkerInfo, 21);
    }
    if (this.collisions != null)
    {
      output.writeList(this.collisions, 22);
    }
  }

  /**
   * Prototype passed to readStruct for tag 21. It is created once and shared by every readFrom
   * call, so code must not change it.
   */
  static SubMarkerInfo defaultSubMarkerInfo = new SubMarkerInfo();
  static ArrayList<Integer> defaultCollisions;

  /**
   * Fills defaultCollisions with a single Integer 0 before any readFrom can run; this list is the
   * prototype handed to readList for tag 22 and is shared by all instances.
   */
  static
  {
    defaultCollisions = new ArrayList<>();
    defaultCollisions.add(0);
  }

  @Override
  public final void readFrom(JceInputStream input) {
    // Numeric reads pass the field's current value with the tag, so reading into a default object
    // offers type 1 and maxScaleLevel 30; the string and boolean reads get only the tag.
    this.type = input.readInt(this.type, 0, false);
    this.iconName = input.readString(1, false);
    this.latitude = input.readDouble(this.latitude, 2, false);
    this.longitude = input.readDouble(this.longitude, 3, false);
    this.anchorX = input.readFloat(this.anchorX, 4, false);
    this.anchorY = input.readFloat(this.anchorY, 5, false);
    this.angle = input.readFloat(this.angle, 6, false);
    this.alpha = input.readFloat(this.alpha, 7, false);
    this.scaleX = input.readFloat(this.scaleX, 8, false);
    this.scaleY = input.readFloat(this.scaleY, 9, false);
    // readBoolean receives no current value, so the constructor's true for interactive, forceLoad
    // and visibility is not handed to these reads the way the int defaults are.
    this.avoidAnnotation = input.readBoolean(10, false);
    this.interactive = input.readBoolean(11, false);
    this.displayLevel = input.readInt(this.displayLevel, 12, false);
    this.priority = input.readInt(this.priority, 13, false);
    this.forceLoad = input.readBoolean(14, false);
    this.minScaleLevel = input.readInt(this.minScaleLevel, 15, false);
    this.maxScaleLevel = input.readInt(this.maxScaleLevel, 16, false);
    this.visibility = input.readBoolean(17, false);
    this.avoidOtherMarker = input.readBoolean(18, false);
    this.iconWidth = input.readInt(this.iconWidth, 19, false);
    this.iconHeight = input.readInt(this.iconHeight, 20, false);
    // Both results are cast from what the reader returns; the list comes back through a raw
    // ArrayList cast, so its element type is not checked at compile time.
    this.subMarkerInfo = ((SubMarkerInfo)input.readStruct(defaultSubMarkerInfo, 21, false));
    this.collisions = ((ArrayList)input.readList(defaultCollisions, 22, false));
  }

  @Override
  public final void display(StringBuilder builder, int level)
  {
    // Labels each value with its field name; the int, string, struct and list calls take the value
    // first, but the double, float and boolean calls take the name first.
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    jceDisplayer.displayInt(this.type, "type");
    jceDisplayer.displayString(this.iconName, "iconName");
    jceDisplayer.displayDouble("latitude", this.latitude);
    jceDisplayer.displayDouble("longitude", this.longitude);
    jceDisplayer.displayFloat("anchorX", this.anchorX);
    jceDisplayer.displayFloat("anchorY", this.anchorY);
    jceDisplayer.displayFloat("angle", this.angle);
    jceDisplayer.displayFloat("alpha", this.alpha);
    jceDisplayer.displayFloat("scaleX", this.scaleX);
    jceDisplayer.displayFloat("scaleY", this.scaleY);
    jceDisplayer.displayBoolean("avoidAnnotation", this.avoidAnnotation);
    jceDisplayer.displayBoolean("interactive", this.interactive);
    jceDisplayer.displayInt(this.displayLevel, "displayLevel");
    jceDisplayer.displayInt(this.priority, "priority");
    jceDisplayer.displayBoolean("forceLoad", this.forceLoad);
    jceDisplayer.displayInt(this.minScaleLevel, "minScaleLevel");
    jceDisplayer.displayInt(this.maxScaleLevel, "maxScaleLevel");
    jceDisplayer.displayBoolean("visibility", this.visibility);
    jceDisplayer.displayBoolean("avoidOtherMarker", this.avoidOtherMarker);
    jceDisplayer.displayInt(this.iconWidth, "iconWidth");
    jceDisplayer.displayInt(this.iconHeight, "iconHeight");
    // The nested struct and the list are handed to JceDisplayer as they are, including when they are
    // null.
    jceDisplayer.displayStruct(this.subMarkerInfo, "subMarkerInfo");
    jceDisplayer.displayList(this.collisions, "collisions");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    // Same field order as display but without names, and only the final collisions call passes
    // false.
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    jceDisplayer.displaySimpleInt(this.type, true);
    jceDisplayer.displaySimpleString(this.iconName, true);
    jceDisplayer.displaySimpleDouble(this.latitude, true);
    jceDisplayer.displaySimpleDouble(this.longitude, true);
    jceDisplayer.displaySimpleFloat(this.anchorX, true);
    jceDisplayer.displaySimpleFloat(this.anchorY, true);
    jceDisplayer.displaySimpleFloat(this.angle, true);
    jceDisplayer.displaySimpleFloat(this.alpha, true);
    jceDisplayer.displaySimpleFloat(this.scaleX, true);
    jceDisplayer.displaySimpleFloat(this.scaleY, true);
    jceDisplayer.displaySimpleBoolean(this.avoidAnnotation, true);
    jceDisplayer.displaySimpleBoolean(this.interactive, true);
    jceDisplayer.displaySimpleInt(this.displayLevel, true);
    jceDisplayer.displaySimpleInt(this.priority, true);
    jceDisplayer.displaySimpleBoolean(this.forceLoad, true);
    jceDisplayer.displaySimpleInt(this.minScaleLevel, true);
    jceDisplayer.displaySimpleInt(this.maxScaleLevel, true);
    jceDisplayer.displaySimpleBoolean(this.visibility, true);
    jceDisplayer.displaySimpleBoolean(this.avoidOtherMarker, true);
    jceDisplayer.displaySimpleInt(this.iconWidth, true);
    jceDisplayer.displaySimpleInt(this.iconHeight, true);
    jceDisplayer.displaySimpleStruct(this.subMarkerInfo, true);
    jceDisplayer.displaySimpleList(this.collisions, false);
  }

  public final String getIconName()
  {
    return this.iconName;
  }

  public final void setIconName(String iconName)
  {
    this.iconName = iconName;
  }

  public final void setType(int type)
  {
    this.type = type;
  }

  public final double getLatitude()
  {
    return this.latitude;
  }

  public final void setLatitude(double latitude)
  {
    this.latitude = latitude;
  }

  public final double getLongitude()
  {
    return this.longitude;
  }

  public final void setLongitude(double longitude)
  {
    this.longitude = longitude;
  }

  public final float getAnchorX()
  {
    return this.anchorX;
  }

  public final void setAnchorX(float anchorX)
  {
    this.anchorX = anchorX;
  }

  public final float getAnchorY()
  {
    return this.anchorY;
  }

  public final void setAnchorY(float anchorY)
  {
    this.anchorY = anchorY;
  }

  public final float getAngle()
  {
    return this.angle;
  }

  public final void setAngle(float angle)
  {
    this.angle = angle;
  }

  public final float getAlpha()
  {
    return this.alpha;
  }

  public final void setAlpha(float alpha)
  {
    this.alpha = alpha;
  }

  public final float getScaleX()
  {
    return this.scaleX;
  }

  public final void setScaleX(float scaleX)
  {
    this.scaleX = scaleX;
  }

  public final float getScaleY()
  {
    return this.scaleY;
  }

  public final void setScaleY(float scaleY)
  {
    this.scaleY = scaleY;
  }

  public final boolean getAvoidAnnotation()
  {
    return this.avoidAnnotation;
  }

  public final void setAvoidAnnotation(boolean avoidAnnotation)
  {
    this.avoidAnnotation = avoidAnnotation;
  }

  public final boolean getInteractive()
  {
    return this.interactive;
  }

  public final void setInteractive(boolean interactive)
  {
    this.interactive = interactive;
  }

  public final int getDisplayLevel()
  {
    return this.displayLevel;
  }

  public final void setDisplayLevel(int displayLevel)
  {
    this.displayLevel = displayLevel;
  }

  public final int getPriority()
  {
    return this.priority;
  }

  public final void setPriority(int priority)
  {
    this.priority = priority;
  }

  public final boolean getForceLoad()
  {
    return this.forceLoad;
  }

  public final void setForceLoad(boolean forceLoad)
  {
    this.forceLoad = forceLoad;
  }

  public final int getMinScaleLevel()
  {
    return this.minScaleLevel;
  }

  public final void setMinScaleLevel(int minScaleLevel)
  {
    this.minScaleLevel = minScaleLevel;
  }

  public final int getMaxScaleLevel()
  {
    return this.maxScaleLevel;
  }

  /**
   * No check ties this to minScaleLevel; setting 10 here while minScaleLevel is 12 leaves a
   * reversed range that the object stores unchanged.
   */
  public final void setMaxScaleLevel(int maxScaleLevel)
  {
    this.maxScaleLevel = maxScaleLevel;
  }

  public final boolean getVisibility()
  {
    return this.visibility;
  }

  public final void setVisibility(boolean visibility)
  {
    this.visibility = visibility;
  }

  public final boolean getAvoidOtherMarker()
  {
    return this.avoidOtherMarker;
  }

  public final void setAvoidOtherMarker(boolean avoidOtherMarker)
  {
    this.avoidOtherMarker = avoidOtherMarker;
  }

  public final int getIconWidth()
  {
    return this.iconWidth;
  }

  public final void setIconWidth(int iconWidth)
  {
    this.iconWidth = iconWidth;
  }

  public final int getIconHeight()
  {
    return this.iconHeight;
  }

  public final void setIconHeight(int iconHeight)
  {
    this.iconHeight = iconHeight;
  }

  public final SubMarkerInfo getSubMarkerInfo()
  {
    return this.subMarkerInfo;
  }

  public final void setSubMarkerInfo(SubMarkerInfo subMarkerInfo)
  {
    this.subMarkerInfo = subMarkerInfo;
  }

  /**
   * Returns the live list, not a copy, so adding to it changes what writeTo sends at tag 22.
   */
  public final ArrayList<Integer> getCollisions()
  {
    return this.collisions;
  }

  public final void setCollisions(ArrayList<Integer> collisions)
  {
    this.collisions = collisions;
  }

  public final int getType()
  {
    return this.type;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof MarkerInfo)) {
      return false;
    }
    MarkerInfo info = (MarkerInfo)other;
    // Floats and doubles go through JceUtil.equals instead of ==, ints
    // and booleans use ==, and the nested struct and the list use JceUtil.equals. The && chain
    // stops at the first field that differs, checked in declaration order.
    return (this.type == info.type) && 
      (JceUtil.equals(this.iconName, info.iconName)) && 
      (JceUtil.equals(this.latitude, info.latitude)) && 
      (JceUtil.equals(this.longitude, info.longitude)) && 
      (JceUtil.equals(this.anchorX, info.anchorX)) && 
      (JceUtil.equals(this.anchorY, info.anchorY)) && 
      (JceUtil.equals(this.angle, info.angle)) && 
      (JceUtil.equals(this.alpha, info.alpha)) && 
      (JceUtil.equals(this.scaleX, info.scaleX)) && 
      (JceUtil.equals(this.scaleY, info.scaleY)) && 
      (this.avoidAnnotation == info.avoidAnnotation) && 
      (this.interactive == info.interactive) && 
      (this.displayLevel == info.displayLevel) && 
      (this.priority == info.priority) && 
      (this.forceLoad == info.forceLoad) && 
      (this.minScaleLevel == info.minScaleLevel) && 
      (this.maxScaleLevel == info.maxScaleLevel) && 
      (this.visibility == info.visibility) && 
      (this.avoidOtherMarker == info.avoidOtherMarker) && 
      (this.iconWidth == info.iconWidth) && 
      (this.iconHeight == info.iconHeight) && 
      (JceUtil.equals(this.subMarkerInfo, info.subMarkerInfo)) && 
      (JceUtil.equals(this.collisions, info.collisions));
  }

  @Override
  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    } catch (Exception e) {
      e.printStackTrace(); }
    return 0;
  }

  @Override
  public final Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      return null;
    }
  }

  @Override
  public final String className()
  {
    // The short name keeps only the last package segment, while fullClassName gives the whole Java
    // name.
    return "tx_mapsdk.MarkerInfo";
  }

  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.MarkerInfo";
  }
}
