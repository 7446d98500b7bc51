/*
 * Carries four integer style values, colour, background colour, font size and rank, and moves them
 * through the JCE binary format under tags 0 to 3 in that order. writeTo and readFrom must use the
 * same tags. displaySimple joins the values with '|', and display labels each one through
 * JceDisplayer.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;

public final class RouteNameStyle
  extends JceData
  implements Cloneable
{
  public int bgcolor;
  public int color;
  public int fontSize;
  public int rank;
  
  /**
   * Defaults every value to 0.
   */
  public RouteNameStyle()
  {
    color = 0;
    bgcolor = 0;
    fontSize = 0;
    rank = 0;
  }
  
  public RouteNameStyle(int color, int bgcolor, int fontSize, int rank)
  {
    this.color = color;
    this.bgcolor = bgcolor;
    this.fontSize = fontSize;
    this.rank = rank;
  }
  
  @Override
  public final String className()
  {
    return "tx_mapsdk.RouteNameStyle";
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
    displayer.displayInt(color, "color");
    displayer.displayInt(bgcolor, "bgcolor");
    displayer.displayInt(fontSize, "fontSize");
    displayer.displayInt(rank, "rank");
  }
  
  /**
   * Joins the four ints with '|'; colour 255, bgcolor 0, fontSize 12 and rank 2 give 255|0|12|2.
   * The level argument is not used.
   */
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    builder.append(color);
    builder.append("|");
    builder.append(bgcolor);
    builder.append("|");
    builder.append(fontSize);
    builder.append("|");
    builder.append(rank);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof RouteNameStyle)) {
      return false;
    }
    RouteNameStyle style = (RouteNameStyle)other;
    // All four fields are ints and compare with ==.
    return (color == style.color) && (bgcolor == style.bgcolor) && (fontSize == style.fontSize) && (rank == style.rank);
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.RouteNameStyle";
  }
  
  public final int getBgcolor()
  {
    return bgcolor;
  }
  
  public final int getColor()
  {
    return color;
  }
  
  public final int getFontSize()
  {
    return fontSize;
  }
  
  public final int getRank()
  {
    return rank;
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
    // Reads optional tags 0 to 3, passing each field's current value along with its tag.
    color = input.readInt(color, 0, false);
    bgcolor = input.readInt(bgcolor, 1, false);
    fontSize = input.readInt(fontSize, 2, false);
    rank = input.readInt(rank, 3, false);
  }
  
  public final void setBgcolor(int bgcolor)
  {
    this.bgcolor = bgcolor;
  }
  
  public final void setColor(int color)
  {
    this.color = color;
  }
  
  public final void setFontSize(int fontSize)
  {
    this.fontSize = fontSize;
  }
  
  public final void setRank(int rank)
  {
    this.rank = rank;
  }
  
  @Override
  public final void writeTo(JceOutputStream output)
  {
    // Every field is a primitive, so all four tags are always written.
    output.writeInt(color, 0);
    output.writeInt(bgcolor, 1);
    output.writeInt(fontSize, 2);
    output.writeInt(rank, 3);
  }
}
