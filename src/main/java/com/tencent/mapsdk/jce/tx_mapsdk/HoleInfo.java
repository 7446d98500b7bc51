/*
 * Wraps a single list of Point values as a JCE record, with the same layout as GeoPointsData: one
 * list at tag 0. writeTo writes the list only when it is non-null, and readFrom rebuilds it
 * through readList using a static sample list of one Point. equals and both display methods look
 * only at that list.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import java.util.ArrayList;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class HoleInfo
  extends JceData
  implements Cloneable
{
  /**
   * Static sample list of one default Point, shared by all instances, that tells readList what
   * element type to rebuild at tag 0.
   */
  static ArrayList<Point> cache_points = new ArrayList();
  public ArrayList<Point> points = null;
  
  static
  {
    Point point = new Point();
    cache_points.add(point);
  }
  
  public HoleInfo() {}
  
  public HoleInfo(ArrayList<Point> points)
  {
    this.points = points;
  }
  
  @Override
  public final String className()
  {
    return "tx_mapsdk.HoleInfo";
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
    new JceDisplayer(builder, indent).displayList(points, "points");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int indent)
  {
    new JceDisplayer(builder, indent).displaySimpleList(points, false);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof HoleInfo)) {
      return false;
    }
    HoleInfo info = (HoleInfo)other;
    // Two records are equal when JceUtil.equals accepts their point lists, since the list is
    // the only field.
    return JceUtil.equals(points, info.points);
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.HoleInfo";
  }
  
  public final ArrayList<Point> getPoints()
  {
    return points;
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
    // Overwrites points with the list read at tag 0. The previous list object is dropped, not
    // refilled.
    points = ((ArrayList)input.readList(cache_points, 0, false));
  }
  
  public final void setPoints(ArrayList<Point> points)
  {
    this.points = points;
  }
  
  @Override
  public final void writeTo(JceOutputStream output)
  {
    // A null list produces no tag 0 in the stream.
    if (points != null) {
      output.writeList(points, 0);
    }
  }
}
