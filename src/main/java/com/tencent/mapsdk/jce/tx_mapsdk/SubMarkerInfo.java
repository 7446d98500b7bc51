/*
 * Holds the settings for one sub-marker: an icon name and size, and three flags for interaction
 * and for avoiding annotations and other markers. writeTo emits the fields under JCE tags 0 to 5,
 * and readFrom reads them back in the same order. display labels each field through JceDisplayer,
 * and displaySimple writes the bare values.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class SubMarkerInfo
  extends JceData
  implements Cloneable
{
  public boolean avoidAnnotation;
  public boolean avoidOtherMarker;
  public int iconHeight;
  public String iconName;
  public int iconWidth;
  public boolean interactive;
  
  /**
   * Defaults: an empty iconName, zero width and height, and all three flags true.
   */
  public SubMarkerInfo()
  {
    iconName = "";
    iconWidth = 0;
    iconHeight = 0;
    interactive = true;
    avoidAnnotation = true;
    avoidOtherMarker = true;
  }
  
  /**
   * Stores the arguments as given; a null iconName is accepted and later skipped by writeTo.
   */
  public SubMarkerInfo(String iconName, int iconWidth, int iconHeight, boolean interactive, boolean avoidAnnotation, boolean avoidOtherMarker)
  {
    this.iconName = iconName;
    this.iconWidth = iconWidth;
    this.iconHeight = iconHeight;
    this.interactive = interactive;
    this.avoidAnnotation = avoidAnnotation;
    this.avoidOtherMarker = avoidOtherMarker;
  }
  
  @Override
  public final String className()
  {
    return "tx_mapsdk.SubMarkerInfo";
  }
  
  @Override
  public final Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {}
    return null;
  }
  
  @Override
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displayString(iconName, "iconName");
    displayer.displayInt(iconWidth, "iconWidth");
    displayer.displayInt(iconHeight, "iconHeight");
    displayer.displayBoolean("interactive", interactive);
    displayer.displayBoolean("avoidAnnotation", avoidAnnotation);
    displayer.displayBoolean("avoidOtherMarker", avoidOtherMarker);
  }
  
  /**
   * The flag is true for every field except avoidOtherMarker, the last one, which gets false.
   */
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimpleString(iconName, true);
    displayer.displaySimpleInt(iconWidth, true);
    displayer.displaySimpleInt(iconHeight, true);
    displayer.displaySimpleBoolean(interactive, true);
    displayer.displaySimpleBoolean(avoidAnnotation, true);
    displayer.displaySimpleBoolean(avoidOtherMarker, false);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof SubMarkerInfo)) {
      return false;
    }
    SubMarkerInfo info = (SubMarkerInfo)other;
    // iconName goes through JceUtil.equals, and the sizes and flags compare with ==.
    return (JceUtil.equals(iconName, info.iconName)) && (iconWidth == info.iconWidth) && (iconHeight == info.iconHeight) && (interactive == info.interactive) && (avoidAnnotation == info.avoidAnnotation) && (avoidOtherMarker == info.avoidOtherMarker);
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.SubMarkerInfo";
  }
  
  public final boolean getAvoidAnnotation()
  {
    return avoidAnnotation;
  }
  
  public final boolean getAvoidOtherMarker()
  {
    return avoidOtherMarker;
  }
  
  public final int getIconHeight()
  {
    return iconHeight;
  }
  
  public final String getIconName()
  {
    return iconName;
  }
  
  public final int getIconWidth()
  {
    return iconWidth;
  }
  
  public final boolean getInteractive()
  {
    return interactive;
  }
  
  @Override
  public final int hashCode()
  {
    // Always returns 0 after printing a stack trace on every call.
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
    // Reads tag 0 first and tags 1 to 5 after it, all optional, matching writeTo; the int reads
    // also pass the current value, while the boolean reads pass only the tag.
    iconName = input.readString(0, false);
    iconWidth = input.readInt(iconWidth, 1, false);
    iconHeight = input.readInt(iconHeight, 2, false);
    interactive = input.readBoolean(3, false);
    avoidAnnotation = input.readBoolean(4, false);
    avoidOtherMarker = input.readBoolean(5, false);
  }
  
  public final void setAvoidAnnotation(boolean avoidAnnotation)
  {
    this.avoidAnnotation = avoidAnnotation;
  }
  
  public final void setAvoidOtherMarker(boolean avoidOtherMarker)
  {
    this.avoidOtherMarker = avoidOtherMarker;
  }
  
  public final void setIconHeight(int iconHeight)
  {
    this.iconHeight = iconHeight;
  }
  
  public final void setIconName(String iconName)
  {
    this.iconName = iconName;
  }
  
  public final void setIconWidth(int iconWidth)
  {
    this.iconWidth = iconWidth;
  }
  
  public final void setInteractive(boolean interactive)
  {
    this.interactive = interactive;
  }
  
  @Override
  public final void writeTo(JceOutputStream output)
  {
    // A null iconName is skipped, so tag 0 is then absent from the output.
    if (iconName != null) {
      output.writeString(0, iconName);
    }
    output.writeInt(iconWidth, 1);
    output.writeInt(iconHeight, 2);
    // Flags are written as bytes, 1 for true and 0 for false; interactive true writes byte 1 under
    // tag 3.
    output.writeByte((byte) (interactive ? 1 : 0), 3);
    output.writeByte((byte) (avoidAnnotation ? 1 : 0), 4);
    output.writeByte((byte) (avoidOtherMarker ? 1 : 0), 5);
  }
}
