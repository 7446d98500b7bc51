/*
 * Pairs a place name with an optional MapCoordinate position and carries the pair in JCE tagged
 * form: the name at tag 0 and the coordinate as a nested struct at tag 1. readFrom reads the
 * coordinate through a shared static prototype, and display prints both with labels. displaySimple
 * builds its compact line by hand and hands the coordinate to its own displaySimple.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import display.JceDisplayer;

import jce.JceInputStream;
import jce.JceOutputStream;
import jce.JceData;
import jce.JceUtil;

public final class PoiInfo
  extends JceData
  implements Cloneable
{
  public String name;
  public MapCoordinate latlng;

  public PoiInfo()
  {
    this.name = "";

    this.latlng = null;
  }

  public PoiInfo(String name, MapCoordinate latlng)
  {
    this.name = name;
    this.latlng = latlng;
  }

  @Override
  public final void writeTo(JceOutputStream output)
  {
    // Either field may be null, and a null one is simply left out of the output.
    if (this.name != null)
    {
      output.writeString(0, this.name);
    }
    if (this.latlng != null)
    {
      output.writeStruct(this.latlng, 1);
    }
  }

  /**
   * This block comes before the declaration below yet still sets it, because Java allows assigning
   * a static field above its declaration and runs static initializers in text order. Adding an
   * initializer such as = null to that declaration would reset the prototype to null after this
   * block runs.
   */
  static
  {
    defaultLatlng = new MapCoordinate();
  }

  static MapCoordinate defaultLatlng;

  @Override
  public final void readFrom(JceInputStream input)
  {
    this.name = input.readString(0, false);
    this.latlng = ((MapCoordinate)input.readStruct(defaultLatlng, 1, false));
  }

  @Override
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    jceDisplayer.displayString(this.name, "name");
    jceDisplayer.displayStruct(this.latlng, "latlng");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    // Writes the name or the literal null, a | separator, then the coordinate inside braces; for
    // example, name Gate with a null latlng gives Gate|{, a tab, null and }.
    if (this.name == null)
    {
      builder.append("null");
    }
    else
    {
      builder.append(this.name);
    }
    builder.append("|");
    builder.append("{");
    if (this.latlng == null)
    {
      builder.append('\t');
      builder.append("null");
    }
    else
    {
      // The coordinate is printed one level deeper than this object.
      this.latlng.displaySimple(builder, level + 1);
    }

    builder.append("}");
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final MapCoordinate getLatlng()
  {
    return this.latlng;
  }

  public final void setLatlng(MapCoordinate latlng)
  {
    this.latlng = latlng;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof PoiInfo)) {
      return false;
    }
    PoiInfo info = (PoiInfo)other;
    return (JceUtil.equals(this.name, info.name)) && (JceUtil.equals(this.latlng, info.latlng));
  }

  @Override
  public final int hashCode() {
    try {
      throw new Exception("Need define key first!");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  @Override
  public final Object clone() {
    try {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      return null;
    }
  }

  @Override
  public final String className()
  {
    return "tx_mapsdk.PoiInfo";
  }

  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.PoiInfo";
  }
}
