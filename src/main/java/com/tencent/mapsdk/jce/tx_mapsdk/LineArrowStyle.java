/*
 * Holds seven arrow-style fields for a line as a JCE record, tagged 0 to 6. The constructor,
 * display, displaySimple, readFrom and writeTo all walk the fields in that tag order, from
 * turnArrow to directionArrowTextureName. Booleans travel as 0 or 1 bytes, and the texture name as
 * a string that is left out when null. equals compares all seven fields.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class LineArrowStyle
  extends JceData
  implements Cloneable
{
  /**
   * Starts as an empty string rather than null, so a newly built style still writes tag 6. Only a
   * null passed through the constructor or the setter leaves it out.
   */
  public String directionArrowTextureName = "";
  public boolean hasArrow = false;
  public boolean turnArrow = false;
  public int turnArrowActionLength = 0;
  public int turnArrowBorderColor = 0;
  public int turnArrowFillColor = 0;
  public int turnArrowPointIndex = 0;
  
  public LineArrowStyle() {}
  
  /**
   * Parameters follow tag order 0 to 6. The string is stored as given, including null.
   */
  public LineArrowStyle(boolean turnArrow, int turnArrowFillColor, int turnArrowBorderColor, int turnArrowPointIndex, int turnArrowActionLength, boolean hasArrow, String directionArrowTextureName)
  {
    this.turnArrow = turnArrow;
    this.turnArrowFillColor = turnArrowFillColor;
    this.turnArrowBorderColor = turnArrowBorderColor;
    this.turnArrowPointIndex = turnArrowPointIndex;
    this.turnArrowActionLength = turnArrowActionLength;
    this.hasArrow = hasArrow;
    this.directionArrowTextureName = directionArrowTextureName;
  }
  
  @Override
  public final String className()
  {
    return "tx_mapsdk.LineArrowStyle";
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
  public final void display(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    // Prints each field labelled with its own name, in tag order.
    displayer.displayBoolean("turnArrow", turnArrow);
    displayer.displayInt(turnArrowFillColor, "turnArrowFillColor");
    displayer.displayInt(turnArrowBorderColor, "turnArrowBorderColor");
    displayer.displayInt(turnArrowPointIndex, "turnArrowPointIndex");
    displayer.displayInt(turnArrowActionLength, "turnArrowActionLength");
    displayer.displayBoolean("hasArrow", hasArrow);
    displayer.displayString(directionArrowTextureName, "directionArrowTextureName");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    // Prints without labels in tag order. The last value, the texture name, gets false as its
    // flag, and every earlier field gets true.
    displayer.displaySimpleBoolean(turnArrow, true);
    displayer.displaySimpleInt(turnArrowFillColor, true);
    displayer.displaySimpleInt(turnArrowBorderColor, true);
    displayer.displaySimpleInt(turnArrowPointIndex, true);
    displayer.displaySimpleInt(turnArrowActionLength, true);
    displayer.displaySimpleBoolean(hasArrow, true);
    displayer.displaySimpleString(directionArrowTextureName, false);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof LineArrowStyle)) {
      return false;
    }
    LineArrowStyle style = (LineArrowStyle)other;
    // The five int and boolean fields must match exactly, and the texture name is compared through
    // JceUtil.equals. The chain stops at the first field that differs.
    return turnArrow == style.turnArrow && turnArrowFillColor == style.turnArrowFillColor && turnArrowBorderColor == style.turnArrowBorderColor && turnArrowPointIndex == style.turnArrowPointIndex && turnArrowActionLength == style.turnArrowActionLength && hasArrow == style.hasArrow && JceUtil.equals(directionArrowTextureName, style.directionArrowTextureName);
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.LineArrowStyle";
  }
  
  public final String getDirectionArrowTextureName()
  {
    return directionArrowTextureName;
  }
  
  public final boolean getHasArrow()
  {
    return hasArrow;
  }
  
  public final boolean getTurnArrow()
  {
    return turnArrow;
  }
  
  public final int getTurnArrowActionLength()
  {
    return turnArrowActionLength;
  }
  
  public final int getTurnArrowBorderColor()
  {
    return turnArrowBorderColor;
  }
  
  public final int getTurnArrowFillColor()
  {
    return turnArrowFillColor;
  }
  
  public final int getTurnArrowPointIndex()
  {
    return turnArrowPointIndex;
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
    // Booleans are read back with readBoolean at tags 0 and 5, where writeTo wrote 0 or 1 bytes.
    // The int reads at tags 1 to 4 take the current field value as their first argument, but the
    // boolean and string reads take none.
    turnArrow = input.readBoolean(0, false);
    turnArrowFillColor = input.readInt(turnArrowFillColor, 1, false);
    turnArrowBorderColor = input.readInt(turnArrowBorderColor, 2, false);
    turnArrowPointIndex = input.readInt(turnArrowPointIndex, 3, false);
    turnArrowActionLength = input.readInt(turnArrowActionLength, 4, false);
    hasArrow = input.readBoolean(5, false);
    // Replaces the current name with the string read at tag 6.
    directionArrowTextureName = input.readString(6, false);
  }
  
  /**
   * Accepts null, in which case writeTo omits tag 6 from the stream.
   */
  public final void setDirectionArrowTextureName(String directionArrowTextureName)
  {
    this.directionArrowTextureName = directionArrowTextureName;
  }
  
  public final void setHasArrow(boolean hasArrow)
  {
    this.hasArrow = hasArrow;
  }
  
  public final void setTurnArrow(boolean turnArrow)
  {
    this.turnArrow = turnArrow;
  }
  
  public final void setTurnArrowActionLength(int turnArrowActionLength)
  {
    this.turnArrowActionLength = turnArrowActionLength;
  }
  
  public final void setTurnArrowBorderColor(int turnArrowBorderColor)
  {
    this.turnArrowBorderColor = turnArrowBorderColor;
  }
  
  public final void setTurnArrowFillColor(int turnArrowFillColor)
  {
    this.turnArrowFillColor = turnArrowFillColor;
  }
  
  public final void setTurnArrowPointIndex(int turnArrowPointIndex)
  {
    this.turnArrowPointIndex = turnArrowPointIndex;
  }
  
  @Override
  public final void writeTo(JceOutputStream output)
  {
    // turnArrow and hasArrow are written as one byte each, 1 for true and 0 for false.
    output.writeByte((byte)(turnArrow ? 1 : 0), 0);
    output.writeInt(turnArrowFillColor, 1);
    output.writeInt(turnArrowBorderColor, 2);
    output.writeInt(turnArrowPointIndex, 3);
    output.writeInt(turnArrowActionLength, 4);
    output.writeByte((byte)(hasArrow ? 1 : 0), 5);
    // A null name means no tag 6 in the stream, while tags 0 to 5 are always written.
    if (directionArrowTextureName != null) {
      output.writeString(6, directionArrowTextureName);
    }
  }
}
