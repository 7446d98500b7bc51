/*
 * Wraps a single list of Point values as a JCE record with one field, at tag 0. writeTo sends the
 * list only when it is set, and readFrom rebuilds it through readList using the static sample list
 * that holds one Point. display, displaySimple and equals all work on that one list.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import java.util.ArrayList;

import jce.JceData;
import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceUtil;

public final class GeoPointsData
  extends JceData
  implements Cloneable
{
  /**
   * Static sample holding one default Point. It is passed to readList so the reader has an element
   * of the list's type, and every instance shares it.
   */
  static ArrayList<Point> cache_points = new ArrayList();
  public ArrayList<Point> points = null;
  
  static
  {
    Point point = new Point();
    cache_points.add(point);
  }
  
  public GeoPointsData() {}
  
  public GeoPointsData(ArrayList<Point> points)
  {
    this.points = points;
  }
  
  @Override
  public final String className()
  {
    return "tx_mapsdk.GeoPointsData";
  }
  
  @Override
  public final Object clone()
  {
    try
    {
      // The record's only field is the points list, and the copy's list comes from super.clone.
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
    if (!(other instanceof GeoPointsData)) {
      return false;
    }
    GeoPointsData data = (GeoPointsData)other;
    return JceUtil.equals(points, data.points);
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.GeoPointsData";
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
    // Replaces points with whatever readList returns for tag 0, cast to ArrayList. A list set
    // earlier is not reused.
    points = ((ArrayList)input.readList(cache_points, 0, false));
  }
  
  public final void setPoints(ArrayList<Point> points)
  {
    this.points = points;
  }
  
  @Override
  public final void writeTo(JceOutputStream output)
  {
    // When points is null nothing is written, so the stream has no tag 0 at all.
    if (points != null) {
      output.writeList(points, 0);
    }
  }
}
