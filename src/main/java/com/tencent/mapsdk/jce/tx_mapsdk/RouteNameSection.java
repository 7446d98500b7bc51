/*
 * Describes a span from startNum to endNum with a colour and a road name, and moves it through the
 * JCE binary format under tags 0 to 3. writeTo and readFrom use the same tag order. displaySimple
 * builds a '|'-joined line by hand, while display labels each field through JceDisplayer.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class RouteNameSection
  extends JceData
  implements Cloneable
{
  public int color;
  public int endNum;
  public String roadName;
  public int startNum;
  
  /**
   * Defaults: all three numbers 0 and an empty roadName.
   */
  public RouteNameSection()
  {
    startNum = 0;
    endNum = 0;
    color = 0;
    roadName = "";
  }
  
  public RouteNameSection(int startNum, int endNum, int color, String roadName)
  {
    this.startNum = startNum;
    this.endNum = endNum;
    this.color = color;
    this.roadName = roadName;
  }
  
  @Override
  public final String className()
  {
    return "tx_mapsdk.RouteNameSection";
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
    displayer.displayInt(startNum, "startNum");
    displayer.displayInt(endNum, "endNum");
    displayer.displayInt(color, "color");
    displayer.displayString(roadName, "roadName");
  }
  
  /**
   * Joins the fields with '|' and writes "null" for a null roadName; 3, 7, 255 and "Main" give
   * 3|7|255|Main. The level argument is not used.
   */
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    builder.append(startNum);
    builder.append("|");
    builder.append(endNum);
    builder.append("|");
    builder.append(color);
    builder.append("|");
    String name = roadName == null ? "null" : roadName;
    builder.append(name);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof RouteNameSection)) {
      return false;
    }
    RouteNameSection section = (RouteNameSection)other;
    // Numbers compare with ==, and roadName goes through JceUtil.equals.
    return (startNum == section.startNum) && (endNum == section.endNum) && (color == section.color) && (JceUtil.equals(roadName, section.roadName));
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.RouteNameSection";
  }
  
  public final int getColor()
  {
    return color;
  }
  
  public final int getEndNum()
  {
    return endNum;
  }
  
  public final String getRoadName()
  {
    return roadName;
  }
  
  public final int getStartNum()
  {
    return startNum;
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
    // Reads optional tags 0 to 3 in writeTo's order; the int reads also pass the field's current
    // value.
    startNum = input.readInt(startNum, 0, false);
    endNum = input.readInt(endNum, 1, false);
    color = input.readInt(color, 2, false);
    roadName = input.readString(3, false);
  }
  
  public final void setColor(int color)
  {
    this.color = color;
  }
  
  public final void setEndNum(int endNum)
  {
    this.endNum = endNum;
  }
  
  public final void setRoadName(String roadName)
  {
    this.roadName = roadName;
  }
  
  public final void setStartNum(int startNum)
  {
    this.startNum = startNum;
  }
  
  @Override
  public final void writeTo(JceOutputStream output)
  {
    output.writeInt(startNum, 0);
    output.writeInt(endNum, 1);
    output.writeInt(color, 2);
    // A null roadName is skipped, leaving tag 3 absent from the output.
    if (roadName != null) {
      output.writeString(3, roadName);
    }
  }
}
