/*
 * Holds the drawing settings for one route line, such as its ID, type, image name, width, draw
 * type, flags and two lists of integers, and moves them through the JCE binary format. writeTo
 * emits each field under a fixed tag from 0 to 11, and readFrom reads the same tags back in the
 * same order, so the two methods must stay in step. The static template lists are shared by all
 * instances and are used only while reading. display and displaySimple write the same fields into
 * a StringBuilder through JceDisplayer, and the getters and setters give plain access to the
 * public fields.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import java.util.ArrayList;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class RouteLineInfo
  extends JceData
  implements Cloneable
{
  /**
   * One-element list holding 0, built once in the static block and shared by every instance;
   * readFrom passes it to input.read for tag 7 in place of the changelist field, so it must stay
   * non-null.
   */
  static ArrayList<Integer> cache_changelist;
  /**
   * Same kind of one-element template as cache_changelist, passed to input.read for tag 11 when
   * collisions is read.
   */
  static ArrayList<Integer> cache_collisions;
  /**
   * Null after the default constructor, and writeTo leaves tag 7 out while it is null, so this
   * list only appears in the output once it has been set.
   */
  public ArrayList<Integer> changelist;
  public ArrayList<Integer> collisions;
  public boolean forceLoad;
  public String imageName;
  public boolean isARGBColor;
  public boolean isGradient;
  public boolean isSingleColor;
  public float lineWidth;
  public int routeDrawType;
  public int routeID;
  public boolean turnArrow;
  public int type;
  
  /**
   * Runs once before any instance exists, so readFrom always finds both template lists filled,
   * each with a single Integer 0.
   */
  static
  {
    cache_changelist = new ArrayList();
    cache_changelist.add(Integer.valueOf(0));
    cache_collisions = new ArrayList();
    cache_collisions.add(Integer.valueOf(0));
  }
  
  /**
   * Sets the starting state that readFrom builds on: turnArrow and forceLoad are true, the other
   * flags false, imageName empty, the numbers zero and both lists null.
   */
  public RouteLineInfo()
  {
    routeID = 0;
    type = 0;
    imageName = "";
    lineWidth = 0.0F;
    routeDrawType = 0;
    turnArrow = true;
    forceLoad = true;
    changelist = null;
    isARGBColor = false;
    isSingleColor = false;
    isGradient = false;
    collisions = null;
  }
  
  /**
   * Stores every argument as given, with no null check; the lists are assigned directly, so the
   * caller and this object share them.
   */
  public RouteLineInfo(int routeID, int type, String imageName, float lineWidth, int routeDrawType, boolean turnArrow, boolean forceLoad, ArrayList<Integer> changelist, boolean isARGBColor, boolean isSingleColor, boolean isGradient, ArrayList<Integer> collisions)
  {
    this.routeID = routeID;
    this.type = type;
    this.imageName = imageName;
    this.lineWidth = lineWidth;
    this.routeDrawType = routeDrawType;
    this.turnArrow = turnArrow;
    this.forceLoad = forceLoad;
    this.changelist = changelist;
    this.isARGBColor = isARGBColor;
    this.isSingleColor = isSingleColor;
    this.isGradient = isGradient;
    this.collisions = collisions;
  }
  
  /**
   * Short name without the package prefix that fullClassName adds.
   */
  @Override
  public final String className()
  {
    return "tx_mapsdk.RouteLineInfo";
  }
  
  @Override
  public final Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {}
    // Reached only if super.clone throws CloneNotSupportedException.
    return null;
  }
  
  @Override
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displayInt(routeID, "routeID");
    displayer.displayInt(type, "type");
    displayer.displayString(imageName, "imageName");
    displayer.displayFloat("lineWidth", lineWidth);
    displayer.displayInt(routeDrawType, "routeDrawType");
    displayer.displayBoolean("turnArrow", turnArrow);
    displayer.displayBoolean("forceLoad", forceLoad);
    displayer.displayList(changelist, "changelist");
    displayer.displayBoolean("isARGBColor", isARGBColor);
    displayer.displayBoolean("isSingleColor", isSingleColor);
    displayer.displayBoolean("isGradient", isGradient);
    displayer.displayList(collisions, "collisions");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    // The flag is true for every field except collisions, the last one, which gets false.
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimpleInt(routeID, true);
    displayer.displaySimpleInt(type, true);
    displayer.displaySimpleString(imageName, true);
    displayer.displaySimpleFloat(lineWidth, true);
    displayer.displaySimpleInt(routeDrawType, true);
    displayer.displaySimpleBoolean(turnArrow, true);
    displayer.displaySimpleBoolean(forceLoad, true);
    displayer.displaySimpleList(changelist, true);
    displayer.displaySimpleBoolean(isARGBColor, true);
    displayer.displaySimpleBoolean(isSingleColor, true);
    displayer.displaySimpleBoolean(isGradient, true);
    displayer.displaySimpleList(collisions, false);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof RouteLineInfo)) {
      return false;
    }
    RouteLineInfo info = (RouteLineInfo)other;
    // Compares every field in tag order: the string, the float and both lists go through
    // JceUtil.equals, and the ints and flags use ==.
    return (routeID == info.routeID) && (type == info.type) && (JceUtil.equals(imageName, info.imageName)) && (JceUtil.equals(lineWidth, info.lineWidth)) && (routeDrawType == info.routeDrawType) && (turnArrow == info.turnArrow) && (forceLoad == info.forceLoad) && (JceUtil.equals(changelist, info.changelist)) && (isARGBColor == info.isARGBColor) && (isSingleColor == info.isSingleColor) && (isGradient == info.isGradient) && (JceUtil.equals(collisions, info.collisions));
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.RouteLineInfo";
  }
  
  public final ArrayList<Integer> getChangelist()
  {
    return changelist;
  }
  
  public final ArrayList<Integer> getCollisions()
  {
    return collisions;
  }
  
  public final boolean getForceLoad()
  {
    return forceLoad;
  }
  
  public final String getImageName()
  {
    return imageName;
  }
  
  public final boolean getIsARGBColor()
  {
    return isARGBColor;
  }
  
  public final boolean getIsGradient()
  {
    return isGradient;
  }
  
  public final boolean getIsSingleColor()
  {
    return isSingleColor;
  }
  
  public final float getLineWidth()
  {
    return lineWidth;
  }
  
  public final int getRouteDrawType()
  {
    return routeDrawType;
  }
  
  public final int getRouteID()
  {
    return routeID;
  }
  
  public final boolean getTurnArrow()
  {
    return turnArrow;
  }
  
  public final int getType()
  {
    return type;
  }
  
  @Override
  public final int hashCode()
  {
    // Always returns 0: the exception is caught at once, and its stack trace is printed on every
    // call.
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  @Override
  public final void readFrom(JceInputStream input)
  {
    // Reads tags 0 to 11 in the order writeTo emits them, all as optional; the int and float reads
    // also pass the field's current value, while the boolean reads pass only the tag.
    routeID = input.readInt(routeID, 0, false);
    type = input.readInt(type, 1, false);
    imageName = input.readString(2, false);
    lineWidth = input.readFloat(lineWidth, 3, false);
    routeDrawType = input.readInt(routeDrawType, 4, false);
    turnArrow = input.readBoolean(5, false);
    forceLoad = input.readBoolean(6, false);
    // Passes the static template rather than the field and casts the result to ArrayList; the
    // returned list replaces changelist.
    changelist = ((ArrayList)input.readList(cache_changelist, 7, false));
    isARGBColor = input.readBoolean(8, false);
    isSingleColor = input.readBoolean(9, false);
    isGradient = input.readBoolean(10, false);
    collisions = ((ArrayList)input.readList(cache_collisions, 11, false));
  }
  
  public final void setChangelist(ArrayList<Integer> changelist)
  {
    this.changelist = changelist;
  }
  
  public final void setCollisions(ArrayList<Integer> collisions)
  {
    this.collisions = collisions;
  }
  
  public final void setForceLoad(boolean forceLoad)
  {
    this.forceLoad = forceLoad;
  }
  
  public final void setImageName(String imageName)
  {
    this.imageName = imageName;
  }
  
  public final void setIsARGBColor(boolean isARGBColor)
  {
    this.isARGBColor = isARGBColor;
  }
  
  public final void setIsGradient(boolean isGradient)
  {
    this.isGradient = isGradient;
  }
  
  public final void setIsSingleColor(boolean isSingleColor)
  {
    this.isSingleColor = isSingleColor;
  }
  
  public final void setLineWidth(float lineWidth)
  {
    this.lineWidth = lineWidth;
  }
  
  public final void setRouteDrawType(int routeDrawType)
  {
    this.routeDrawType = routeDrawType;
  }
  
  public final void setRouteID(int routeID)
  {
    this.routeID = routeID;
  }
  
  public final void setTurnArrow(boolean turnArrow)
  {
    this.turnArrow = turnArrow;
  }
  
  public final void setType(int type)
  {
    this.type = type;
  }
  
  @Override
  public final void writeTo(JceOutputStream output)
  {
    // Tags here must match readFrom's: 0 routeID, 1 type, 2 imageName, 3 lineWidth, 4
    // routeDrawType, 5 to 6 the first two flags, 7 changelist, 8 to 10 the colour flags, 11
    // collisions.
    output.writeInt(routeID, 0);
    output.writeInt(type, 1);
    // A null imageName is skipped, so tag 2 is missing from the output rather than written as an
    // empty string.
    if (imageName != null) {
      output.writeString(2, imageName);
    }
    output.writeFloat(lineWidth, 3);
    output.writeInt(routeDrawType, 4);
    // Each flag is written as a byte, 1 for true and 0 for false; turnArrow true writes byte 1
    // under tag 5.
    output.writeByte((byte) (turnArrow ? 1 : 0), 5);
    output.writeByte((byte) (forceLoad ? 1 : 0), 6);
    // A null list is skipped, so tag 7 is then absent.
    if (changelist != null) {
      output.writeList(changelist, 7);
    }
    output.writeByte((byte) (isARGBColor ? 1 : 0), 8);
    output.writeByte((byte) (isSingleColor ? 1 : 0), 9);
    output.writeByte((byte) (isGradient ? 1 : 0), 10);
    // A null list is skipped, so tag 11 is then absent.
    if (collisions != null) {
      output.writeList(collisions, 11);
    }
  }
}
