/*
 * Describes a span from startNum to endNum with a colour and a float speed, and moves it through
 * the JCE binary format under tags 0 to 3. writeTo and readFrom keep the same tag order.
 * displaySimple joins the values with '|', and display labels each one through JceDisplayer.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class RouteSection
  extends JceData
  implements Cloneable
{
  public int color;
  public int endNum;
  public float speed;
  public int startNum;
  
  /**
   * Defaults every value to zero.
   */
  public RouteSection()
  {
    startNum = 0;
    endNum = 0;
    color = 0;
    speed = 0.0F;
  }
  
  public RouteSection(int startNum, int endNum, int color, float speed)
  {
    this.startNum = startNum;
    this.endNum = endNum;
    this.color = color;
    this.speed = speed;
  }
  
  @Override
  public final String className()
  {
    return "tx_mapsdk.RouteSection";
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
    displayer.displayFloat("speed", speed);
  }
  
  /**
   * Joins the fields with '|' using StringBuilder's float text; 0, 10, 255 and 2.5f give
   * 0|10|255|2.5. The level argument is not used.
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
    builder.append(speed);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof RouteSection)) {
      return false;
    }
    RouteSection section = (RouteSection)other;
    // The ints compare with ==, and speed goes through JceUtil.equals.
    return (startNum == section.startNum) && (endNum == section.endNum) && (color == section.color) && (JceUtil.equals(speed, section.speed));
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.RouteSection";
  }
  
  public final int getColor()
  {
    return color;
  }
  
  public final int getEndNum()
  {
    return endNum;
  }
  
  public final float getSpeed()
  {
    return speed;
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
    // Reads optional tags 0 to 3 in writeTo's order, passing each field's current value along with
    // its tag.
    startNum = input.readInt(startNum, 0, false);
    endNum = input.readInt(endNum, 1, false);
    color = input.readInt(color, 2, false);
    speed = input.readFloat(speed, 3, false);
  }
  
  public final void setColor(int color)
  {
    this.color = color;
  }
  
  public final void setEndNum(int endNum)
  {
    this.endNum = endNum;
  }
  
  public final void setSpeed(float speed)
  {
    this.speed = speed;
  }
  
  public final void setStartNum(int startNum)
  {
    this.startNum = startNum;
  }
  
  @Override
  public final void writeTo(JceOutputStream output)
  {
    // All fields are primitives, so all four tags are always written.
    output.writeInt(startNum, 0);
    output.writeInt(endNum, 1);
    output.writeInt(color, 2);
    output.writeFloat(speed, 3);
  }
}
